package cyrotra.gujratigk;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name is scoped under the app package name cyrotra.gujratigk.
         */
        public static final String C2D_MESSAGE="cyrotra.gujratigk.permission.C2D_MESSAGE";

        public permission()
        {
        }
    }
    public Manifest()
    {
    }
}
