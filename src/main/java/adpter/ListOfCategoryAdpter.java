/*
 * Feeds a RecyclerView with one row per category, each row showing the category name in a single
 * text view. The adapter holds the caller's list by reference, plus a CategoryResult callback;
 * tapping a row's text passes that row's name and id to the callback, so the screen that owns the
 * list decides what happens next. Row count and binding both read that same list, so it must not
 * change without the adapter being notified.
 */
package adpter;

import Model.ListOfCategory;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import interfaces.CategoryResult;

import cyrotra.gujratigk.R;

import java.util.ArrayList;

public class ListOfCategoryAdpter extends RecyclerView.Adapter {
    private static final String TAG = ListOfCategoryAdpter.class.getSimpleName();
    private ArrayList<ListOfCategory> categoryArrayList;
    private CategoryResult categoryResult;
    private final Typeface typefaceGujr;
    private Context mContext;

    public ListOfCategoryAdpter(Context context, ArrayList<ListOfCategory> categoryArrayList, CategoryResult categoryResult) {
        this.categoryArrayList = categoryArrayList;
        this.categoryResult = categoryResult;
        this.mContext = context;

        Log.e(TAG,context.getResources().getString(R.string.gujrati_font));
        // The font asset path comes from a string resource, the same one logged on the line above.
        typefaceGujr = Typeface.createFromAsset(context.getAssets(),context.getString(R.string.gujrati_font));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_list_category, parent, false);
        return new LearnQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof LearnQuestionViewHolder) {
            // The item is captured as final so the click handler reports the row bound here;
            // holders are recycled, so the listener is set again on every bind and replaces the
            // one from an earlier position.
            final ListOfCategory listOfCategory = categoryArrayList.get(position);
            ((LearnQuestionViewHolder) holder).tvCategory.setText(listOfCategory.getCategory());
            ((LearnQuestionViewHolder) holder).tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryResult.resultCategory(listOfCategory.getCategory(), listOfCategory.getId());

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    public class LearnQuestionViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvCategory;

        public LearnQuestionViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tvCategory);
        }
    }

}
