package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Triggers loading on every scroll callback while not loading and not on the last page, regardless
 * of scroll position.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener{
    LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // These results are discarded, so visible and total counts do not affect when loading
        // starts.
        layoutManager.getChildCount();
        layoutManager.getItemCount();
        layoutManager.findFirstVisibleItemPosition();

        // isLoading must turn true right after loadMoreItems starts, or every scroll event
        // requests another page.
        if(!isLoading() && !isLastPage()){
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();
    public abstract int getTotalPageCount();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
