/*
 * Grid adapter for ranking photos that holds network loading back until scrolling stops. getView
 * shows a cached bitmap or a placeholder and tags each ImageView with its URL. When the grid goes
 * idle, loadVisibleImages starts an AsyncTask for each visible uncached URL; each task caches its
 * bitmap in an LruCache and then finds the view by tag to show it. Scrolling cancels pending
 * tasks, and onScroll starts the first load because the first display gets no idle state change.
 */
package com.telmelia.dw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.model.RankingList;
import com.telmelia.dw.util.URLConstantUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoWallAdapter extends ArrayAdapter implements AbsListView.OnScrollListener {

    /**
     * Tasks started but not yet finished or cancelled. It is changed in scroll callbacks and
     * onPostExecute, both on the UI thread.
     */
    private Set<ImageLoadTask> tasks;

    /**
     * Together with visibleCount, the latest window reported by onScroll, reused when scrolling
     * becomes idle.
     */
    private int firstVisible;

    private LruCache<String, Bitmap> memoryCache;

    /**
     * True until the first onScroll with a nonzero visible count has triggered the initial load.
     */
    private boolean firstLoad = true;

    private int visibleCount;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private GridView gridView;

    /**
     * setItems replaces this with the caller's list, and the same list was passed to the
     * ArrayAdapter superclass.
     */
    List<RankingList> items = new ArrayList<RankingList>();

    Context  context;
    @Override
    public Object getItem(int position) {
        // Goes through getRanking, which reads the same items list.
        return getRanking(position);
    }

    @SuppressLint("NewApi")

    public PhotoWallAdapter(Context context, int textViewResourceId,List<RankingList> rankingList , GridView gridView) {
        super(context, textViewResourceId, rankingList);
        // Any failure here is caught and only shown as a toast, so fields assigned after the
        // failing step stay null.
        try{
            setItems(rankingList);
            this.context=context;
            this.gridView = gridView;
            this.tasks = new HashSet<ImageLoadTask>();
            // maxMemory is in bytes; for a 64 MB heap, 67108864 / 8 gives a limit of 8388608. How
            // each entry counts against that limit depends on BitmapCache.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int cacheSize = maxMemory / 8;
            memoryCache = new BitmapCache(PhotoWallAdapter.this,cacheSize);
            // setOnScrollListener holds a single listener, so this replaces any scroll listener
            // already set on the grid.
            this.gridView.setOnScrollListener(this);

            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                    .showImageOnLoading(R.drawable.loading)
                    .showImageForEmptyUri(R.drawable.loadnull)
                    .showImageOnFail(R.drawable.loaderror).build();
        }
        catch(Throwable t)
        {
            Toast.makeText(context, "网络异常",Toast.LENGTH_SHORT).show();
        }
    }

    private DisplayImageOptions displayOptions = null;
    public void setItems(List<RankingList> rankingList)
    {
        this.items = rankingList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public RankingList getRanking (int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only the photo's tag, image and click listener are
        // rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.photo_wall_layout, null);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.photo);
        // The tag is the lookup key: loaders later find this view with findViewWithTag(url), so a
        // recycled view retagged for another row does not receive the old row's bitmap.
        photo.setTag(URLConstantUtil.URLIMG + items.get(position).getShowPic());
        // Shows the image only from cache; a miss leaves the placeholder until an idle scroll
        // starts a download.
        showImage(URLConstantUtil.URLIMG + items.get(position).getShowPic(), photo);

        // A new listener is made for each bind so that it captures the current position.
        View.OnClickListener alClick = new VisitorClickListener(this, position);
        photo.setOnClickListener(alClick);

        System.out.println("------"+ URLConstantUtil.URLIMG + items.get(position).getShowPic());

        return convertView;
    }


    private void showImage(String imageUrl, ImageView imageView) {
        Bitmap bitmap = getCachedBitmap(imageUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.empty_photo);
        }
    }


    @SuppressLint("NewApi")
    public void cacheBitmap(String imageUrl, Bitmap bitmap) {
        // Keeps the first bitmap stored for a URL; a later download for the same URL is not
        // stored.
        if (getCachedBitmap(imageUrl) == null) {
            memoryCache.put(imageUrl, bitmap);
        }
    }


    @SuppressLint("NewApi")
    public Bitmap getCachedBitmap(String imageUrl) {
        Bitmap bitmap = null;
        // Any failure in the lookup, such as memoryCache still being null after a failed
        // constructor, is returned as a miss.
        try{
            bitmap = memoryCache.get(imageUrl);
        }
        catch(Throwable t)
        {
            Toast.makeText(context, "网络异常",Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle loads the window recorded by the last onScroll; any other state, touch scroll or
        // fling, cancels outstanding downloads.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadVisibleImages(firstVisible, visibleCount);
        } else {
            cancelLoading();
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
        // 下载的任务应该由onScrollStateChanged里调用，但首次进入程序时onScrollStateChanged并不会调用，
        // 因此在这里为首次进入程序开启下载任务。
        if (firstLoad && visibleItemCount > 0) {
            loadVisibleImages(firstVisibleItem, visibleItemCount);
            firstLoad = false;
        }
    }


    private void loadVisibleImages(int start, int count) {
        try {
            // Covers positions start to start+count-1; for start 4 and count 6 that is rows 4
            // through 9. A position past the end of items throws, and the catch ends the rest of
            // the loop.
            for (int i = start; i < start + count; i++) {
                String imageUrl = URLConstantUtil.URLIMG + items.get(i).getShowPic();
                Bitmap bitmap = getCachedBitmap(imageUrl);
                if (bitmap == null) {
                    // A new task starts for each uncached visible URL, even one that an earlier
                    // task is still fetching; cacheBitmap then keeps whichever result arrives
                    // first.
                    ImageLoadTask task = new ImageLoadTask();
                    tasks.add(task);
                    task.execute(imageUrl);
                } else {
                    // On a cache hit, the bitmap goes straight to the view carrying this URL tag,
                    // if that view is still on screen.
                    ImageView imageView = (ImageView) gridView.findViewWithTag(imageUrl);
                    if (imageView != null && bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void cancelLoading() {
        if (tasks != null) {
            for (ImageLoadTask task : tasks) {
                // cancel(false) lets a running doInBackground finish but stops onPostExecute from
                // being called, so a download already in progress still fills the cache.
                task.cancel(false);
            }
            // Cancelled tasks never reach onPostExecute, so they leave the set here.
            tasks.clear();
        }
    }


    private class ImageLoadTask extends AsyncTask<String, Bitmap, Bitmap> {

        /**
         * Set from the params in the background so that onPostExecute can find the tagged view.
         */
        private String imageUrl;

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmapInBackground(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showLoadedBitmap(bitmap);
        }

        protected Bitmap loadBitmapInBackground(String... params) {
            Bitmap bitmap = null;
            // Only the first URL passed to execute is used.
            imageUrl = params[0];
            bitmap = loadBitmap(params[0]);
            if (bitmap != null) {
                // Caching happens on the worker thread, so even a task cancelled mid-download
                // leaves its bitmap for the next idle load.
                cacheBitmap(params[0], bitmap);
            }
            return bitmap;
        }

        protected void showLoadedBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Looks the view up by URL when the task completes, so if its row was recycled to
            // another URL nothing is drawn.
            ImageView imageView = (ImageView) gridView.findViewWithTag(imageUrl);
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            // Removing finished tasks keeps the set limited to outstanding work.
            tasks.remove(this);
        }


        private Bitmap loadBitmap(String url) {
            Bitmap bitmap = null;
            HttpURLConnection con = null;
            try {

                // Blocks this worker thread using the same memory and disc caching options; a
                // caught exception leaves null, which skips both caching and display.
                bitmap = imageLoader.loadImageSync(url, displayOptions);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }

            return bitmap;
        }
    }

}
