/*
 * Shows swipeable banner images with one dot per image marking the current page, advanced by a
 * timer. The constructor sets up the shared ImageLoader, LoadUrlsTask picks the banner URLs off
 * the main thread, and setupViews then builds one ImageView and one dot per URL and wires up the
 * ViewPager. A scheduler thread runs AutoScrollTask every five seconds to move currentPosition and
 * post to handler, while PageChangeListener keeps currentPosition and the dots in step with the
 * page on screen. The image set depends on the sex held in UserData or in the "config"
 * preferences.
 */
package com.telmelia.dw.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmelia.dw.R;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.util.URLConstantUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout implements OnClickListener {

	// 使用universal-image-loader插件读取网络图片
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private List<ImageView> bannerViews;// 滑动的图片集合

	private List<View> dotViews; // 小圆点视图集合

	ViewPager viewPager; // 安卓扩展包下的滑动组件

	/**
	 * Starts empty and is replaced by a new array on each chooseBannerUrls call.
	 */
	private String[] imageUrls = {}; // 图片地址数组

	private Context context;

	/**
	 * Written by AutoScrollTask on the scheduler thread and by onPageSelected on the main thread,
	 * so the timer continues from the page the user last chose.
	 */
	int currentPosition = 0; // 记录上一次点的位置

	// 一个执行计划的服务，可安排在给定的延迟后运行命令或定期执行。 然后定时切换图片
	private static ScheduledExecutorService scheduler; // 计划执行

	/**
	 * True while constructing, so the constructor loads banners and starts the timer;
	 * onLoadFinished sets it false, which also turns off the imageLoader.stop calls in
	 * PageChangeListener unless a caller sets it back.
	 */
	public boolean autoPlay = true; // 是否自动切换图片

	private UserData userData = null;

	private SharedPreferences preferences = null;

	/**
	 * scheduler is static and replaced by each startAutoScroll, so this stops the executor from
	 * the latest call on any instance; shutdownNow also cancels its pending periodic runs.
	 */
	public void release() {
		scheduler.shutdownNow();
		imageLoader.stop();
	}

	private Handler handler = new SlideShowHandler(this);

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// The application object must be a UserData, or construction throws ClassCastException.
		userData = (UserData) context.getApplicationContext();
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		initImageLoader(context);
		if (this.autoPlay) {
			// 初始化浮动窗口数据
			initBanners();
		}
		// The timer starts before any banner exists; AutoScrollTask skips its ticks until
		// setupViews sets viewPager.
		if (this.autoPlay) {
			startAutoScroll();
		}
	}

	/**
	 * Runs chooseBannerUrls off the main thread and, if it did not throw, builds the views back on
	 * the main thread in onPostExecute.
	 */
	@SuppressWarnings("unchecked")
	class LoadUrlsTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return loadUrls((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoadFinished((Boolean) result);
		}

		protected Boolean loadUrls(String... param) {
			try {
				chooseBannerUrls();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		protected void onLoadFinished(Boolean result) {
			if (result) {
				autoPlay = false;
				setupViews(context);
			}
		}
	};

	/**
	 * The first tick comes one second after the call, then one every five seconds; if a run
	 * throws, later runs stop.
	 */
	public void startAutoScroll() {
		// 创建一个执行计划，可以安排任务延迟或定期执行
		// 创建固定大小为１的线程池
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 定期执行任务　　命令　　延迟时间　　　时间值　　时间类型
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 5,
				TimeUnit.SECONDS);
	}

	/**
	 * 初始化浮动窗口数据
	 */
	private void initBanners() {

		// 初始滚动图片列表
		this.bannerViews = new ArrayList<ImageView>();
		// 初始化小点列表
		this.dotViews = new ArrayList<View>();

		// The String[] is handed over as the whole varargs array, which is why the cast to
		// String[] in doInBackground succeeds; its contents are not used.
		new LoadUrlsTask().execute(new String[] { "" });

	}

	private void setupViews(Context context) {

		// Chooses again on the main thread, so the background run only checks that choosing
		// succeeds, and a sex value changed meanwhile is picked up here.
		chooseBannerUrls();

		if( imageUrls == null || imageUrls.length == 0 ){
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching to this view makes the inflated layout its child; the dot row is then emptied
		// so it holds exactly one dot per URL.
		inflater.inflate(R.layout.layout_slideshow, this, true);
		LinearLayout ll = (LinearLayout) findViewById(R.id.dotLayout);
		ll.removeAllViews();

		for (int i = 0; i < this.imageUrls.length; i++) {
			ImageView bannerView = new ImageView(context);
			bannerView.setTag(this.imageUrls[i]);
			if (i == 0)
				bannerView.setBackgroundResource(R.drawable.banner_default);
			bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
			this.bannerViews.add(bannerView);

			ImageView dotView = new ImageView(context);
			LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(
					16, 16);
			dotLayoutParams.leftMargin = 4;
			dotLayoutParams.rightMargin = 4;
			ll.addView(dotView, dotLayoutParams);
			this.dotViews.add(dotView);
		}

		// viewPager is set only after both lists are filled, so a non-null viewPager means
		// bannerViews is not empty and the modulo in AutoScrollTask never divides by zero.
		this.viewPager = (ViewPager) findViewById(R.id.viewPager);
		this.viewPager.setFocusable(true);
		this.viewPager.setAdapter(new BannerAdapter());
		this.viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Runs on the scheduler thread, so it touches no view: it only moves currentPosition and posts
	 * an empty message to handler.
	 */
	private class AutoScrollTask implements Runnable {

		@Override
		public void run() {
			// Until setupViews has built the pager there is nothing to switch; the next tick tries again.
			if (viewPager == null) {
				return;
			}
			// 作同步处理
			synchronized (viewPager) {
				// Wraps after the last banner, e.g. with 5 banners position 4 becomes 0.
				currentPosition = (currentPosition + 1) % bannerViews.size();
				handler.obtainMessage().sendToTarget();// 通过Handler切换图片
			}
		}

	}

	class BannerAdapter extends PagerAdapter {
		final SlideShowView view = SlideShowView.this;

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		@Override
		public int getCount() {
			return bannerViews.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(bannerViews.get(position));
		}

		/**
		 * Each position reuses the same ImageView, so destroyItem must have removed it from the
		 * pager before it is added again; the object returned is that view, which isViewFromObject
		 * compares by identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			ImageView v = bannerViews.get(position);
			imageLoader.displayImage(v.getTag() + "", v, displayOptions);
			v.setOnClickListener(new SlideShowButtonListener(this));
			((ViewPager) container).addView(bannerViews.get(position));
			return bannerViews.get(position);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		// 判断出去的view是否等于进来的view 如果为true直接复用
		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			return view == arg1;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

	}

	// 页面切换监听，更新指示点
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * True from SETTLING until the next DRAGGING; it tells an IDLE that ends a real page
		 * change apart from one that ends a drag which could not move.
		 */
		boolean settling = false;

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_SETTLING:
				settling = true;
				if (autoPlay) {
					imageLoader.stop();
				}
				break;

			case ViewPager.SCROLL_STATE_DRAGGING:
				settling = false;
				if (autoPlay) {
					imageLoader.stop();
				}
				break;

			case ViewPager.SCROLL_STATE_IDLE:
				// Wraps the ends after a drag that went nowhere: with 5 pages, dragging past page
				// 4 goes DRAGGING then IDLE with settling false, so page 0 is shown; a fling from
				// 3 to 4 passes through SETTLING and stays on 4.
				if (viewPager.getCurrentItem() == (viewPager.getAdapter()
						.getCount() - 1) && !settling) {
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0 && !settling) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
				}

				if (autoPlay) {
					imageLoader.stop();
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the timer's position in step with the page on screen; exactly one dot gets
			// dot_focus and the rest dot_blur.
			currentPosition = position;
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == position) {
					dotViews.get(position).setBackgroundResource(
							R.drawable.dot_focus);
				} else {
					dotViews.get(i).setBackgroundResource(
							R.drawable.dot_blur);
				}
			}
			
		}
	}

	/**
	 * Configures the shared ImageLoader singleton that displayImage in BannerAdapter relies on;
	 * LIFO order loads the most recently requested image first, and NORM_PRIORITY - 2 gives worker
	 * threads priority 3.
	 */
	public void initImageLoader(Context context) {
		// ImageLoaderConfiguration 是图片加载器 ImageLoader的配置参数
		// 在使用 ImageLoader之前 必须调用ImageLoader.init 进行初始化
		// 用 ImageLoaderConfiguration.Builder 创建
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache()).writeDebugLogs().build();
		// Initialize ImageLoader with configuration.
		imageLoader.init(config);
	}

	/**
	 * Picks the first set when either UserData or the "SEX" preference equals "男", the second when
	 * either equals "女", otherwise the first set again; "男" in one source wins over "女" in the
	 * other.
	 */
	private void chooseBannerUrls(){
		if("男".equals(userData.getSex()) || "男".equals(preferences.getString("SEX", ""))){
			this.imageUrls = new String[] {
					"http://www.app.example:89/img/bunner/andnv1.jpg",
					"http://www.app.example:89/img/bunner/andnv2.jpg",
					"http://www.app.example:89/img/bunner/andnv3.jpg",
					"http://www.app.example:89/img/bunner/andnv4.jpg",
					"http://www.app.example:89/img/bunner/andnv5.jpg" };
		}else if("女".equals(userData.getSex()) || "女".equals(preferences.getString("SEX", ""))){
			this.imageUrls = new String[] {
					"http://www.app.example:89/img/bunner/andna1.jpg",
					"http://www.app.example:89/img/bunner/andna2.jpg",
					"http://www.app.example:89/img/bunner/andna3.jpg",
					"http://www.app.example:89/img/bunner/andna4.jpg",
					"http://www.app.example:89/img/bunner/andna5.jpg" };
		}else{
			this.imageUrls = new String[] {
					"http://www.app.example:89/img/bunner/andnv1.jpg",
					"http://www.app.example:89/img/bunner/andnv2.jpg",
					"http://www.app.example:89/img/bunner/andnv3.jpg",
					"http://www.app.example:89/img/bunner/andnv4.jpg",
					"http://www.app.example:89/img/bunner/andnv5.jpg" };
		}
		for (int i = 0; i < imageUrls.length; i++) {
			imageUrls[i] = URLConstantUtil.localize(imageUrls[i]);
		}
		System.out.println(userData.getSex()+"---"+preferences.getString("SEX", "")+"--"+imageUrls.length);
	}

	public static interface OnImageClickListener {
		 void onImageClick(View view);
	}

	OnImageClickListener imageClickListener;

	public void setImageClick(OnImageClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}

	/**
	 * Banner clicks go to the SlideShowButtonListener that instantiateItem sets on each image, not
	 * to this method.
	 */
	@Override
	public void onClick(View view) {
	}

}
