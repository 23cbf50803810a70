#!/usr/bin/env bash
# Unpacks the AARs that the pom copied to target/aars (classes into target/classes, androidx.test's
# into target/test-classes), then makes R and the binary resources with Debian's aapt.
set -euo pipefail
res=() pkgs=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case $name in androidx.test*) out=target/test-classes ;; *) out=target/classes ;; esac
    mkdir -p "$out"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -A src/main/assets -J target/generated-sources/r -F target/app.ap_
