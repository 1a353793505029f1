/*
 * Shows a row of remote images in an endlessly swiping ViewPager with page dots, an optional timed
 * slide show and a click action for each image. The constructors pad the URL list and build one
 * ImageView per image, loaded through a shared Volley queue and a small bitmap cache. They then
 * add the pager and the dot row to the given FrameLayout. The pager reports 1000 positions, starts
 * near the middle and maps each position to a view by modulo. A Handler runnable advances one
 * page; it is posted again whenever the pager settles, cancelled on touch down and resumed on
 * release.
 */
package com.gallatix.bank.widget.adapter;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.entity.transcode.ejyhappinit.lifeBannerList;
import com.gallatix.bank.module.mainpage.GridMenuNewClickListener;
import com.gallatix.bank.utils.ScreenUtils;
import com.gallatix.bank.utils.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter registers itself as the pager's page-change and touch listener, so it both supplies
 * the pages and drives the timer.
 */
public class AdvantViewPaggerFirstAdapter extends PagerAdapter implements OnPageChangeListener, OnTouchListener {

	private Context mContext;

	/**
	 * LruCache's default size counts one per entry, so this holds up to 20 bitmaps; clearCache
	 * sets it to null.
	 */
	private LruCache<String, Bitmap> mCache = null;
	private int dataSize = 0;
	/**
	 * Pager position the timer advances from; onPageSelected keeps it in step with manual swipes.
	 */
	private int currshow = 0;
	/**
	 * Shared by every instance and created once from the application context.
	 */
	private static RequestQueue sRequestQueue;
	/**
	 * Delay in milliseconds between automatic moves, read on each post, so a change takes effect
	 * from the next post.
	 */
	public static int INTERVAL = 3000;
	private List<String> mList;
	/**
	 * Every key passed to addBitmapToMemoryCache while it was missing from the cache, kept for
	 * destoryBitmapCache to walk.
	 */
	private List<String> urlList = new ArrayList<String>();
	/**
	 * Parallel to content: for each view, the index of the supplied image it shows.
	 */
	private List<Integer> contentIndex = new ArrayList<Integer>();
	/**
	 * Moves one page per run and does not post itself again; the next run is posted when the pager
	 * settles, in onPageScrollStateChanged.
	 */
	private Runnable timer = new Runnable() {

		@Override
		public void run() {
			if (content != null) {
				// Near the end of the pages, jump back to the same image in the middle first.
				if (content.size() > 0 && currshow + 1 >= getCount()) {
					// With four views and currshow at 999, this gives 500 - 0 + 3 = 503, which
					// shows the same image without animation; the step below then animates to 504.
					currshow = getCount() / 2 - (getCount() / 2) % content.size() + currshow % content.size();
					vp.setCurrentItem(currshow, false);
				}
				currshow = currshow + 1;
				vp.setCurrentItem(currshow);
			}
		}

	};

	private List<adverList> adverLists;
	private List<lifeBannerList> mBannerLists;

	private boolean autoScroll = true;
	/**
	 * Bound to the looper of the thread that builds the adapter, so the timer runs there;
	 * construct on the main thread.
	 */
	private Handler handler = new Handler();
	private ViewPager vp;
	/**
	 * One ImageView per non-empty URL after padding; each view serves many pager positions.
	 */
	private List<View> content;
	/**
	 * Dot views, one per supplied image; stays null when no dot row was built.
	 */
	private List<ImageView> index;
	private FrameLayout parent;

	private List<String> webUrl;		//网页跳转地址

	private Fragment mFragment;

	/**
	 * Order matters: parent must be set before initData, which builds views from its context, and
	 * content must exist before creatViewPager reads its size. The pager is added before the dots
	 * so the dots draw on top of it.
	 */
	public AdvantViewPaggerFirstAdapter(Context context, List<String> imgurls, FrameLayout parent) {
		this.mContext = context;
		this.parent = parent;
		this.mList = imgurls;
		autoScroll = true;
		initData(imgurls);
		creatViewPager(parent);
		// initData() has already padded imgurls through check(), so one URL reads as four here,
		// while dataSize still holds the original count.
		if (dataSize > 1) {
			creatIndexLayout(parent);
		}

		Log.d("AdvantView", "imgurls.SIZE=" + imgurls.size());
		vp.setAdapter(this);
		vp.setOnPageChangeListener(this);
		vp.setOnTouchListener(this);
		// Repeated here because the pager now has an adapter; the call in creatViewPager ran
		// before one was set.
		vp.setCurrentItem(currshow);
		if (dataSize > 1) {
			autoScroll();
		} else {
			// With one image, nothing is posted and any pending run is removed.
			stoScroll();
		}
	}

	/**
	 * 有webUrl传值的构造方式
	 * @param context
	 * @param imgurls
	 * @param parent
	 */
	public AdvantViewPaggerFirstAdapter(Context context, List<String> imgurls, FrameLayout parent, List<String> advWebUrl, List<adverList> adverLists, Fragment fragment) {
		this.mContext = context;
		this.parent = parent;
		this.mList = imgurls;
		autoScroll = true;
		this.webUrl = advWebUrl;
		this.mFragment = fragment;
		this.adverLists = adverLists;
		initData(imgurls);
		creatViewPager(parent);
		if (dataSize > 1) {
			creatIndexLayout(parent);
		}

		Log.d("AdvantView", "imgurls.SIZE=" + imgurls.size());
		vp.setAdapter(this);
		vp.setOnPageChangeListener(this);
		vp.setOnTouchListener(this);
		vp.setCurrentItem(currshow);
		if (dataSize > 1) {
			autoScroll();
		} else {
			stoScroll();
		}
	}

	/**
	 * 提供是否自动滚动参数的构造方式
	 * @param context
	 * @param imgurls
	 * @param parent
	 * @param autoScroll
	 */
	public AdvantViewPaggerFirstAdapter(Context context, List<String> imgurls, FrameLayout parent, boolean autoScroll) {
		this.mContext = context;
		this.parent = parent;
		this.mList = imgurls;
		this.autoScroll = autoScroll;
		initData(imgurls);
		creatViewPager(parent);
		// Here the flag alone decides both the dots and the timer, whatever the image count; when
		// it is false there are no dots and getIndex returns null.
		if (this.autoScroll) {
			creatIndexLayout(parent);
		}

		Log.d("AdvantView", "imgurls.SIZE=" + imgurls.size());
		vp.setAdapter(this);
		vp.setOnPageChangeListener(this);
		vp.setOnTouchListener(this);
		vp.setCurrentItem(currshow);
		if (this.autoScroll) {
			autoScroll();
		}
	}

	/**
	 * 提供是否自动滚动参数以及网页数据的构造方式
	 * @param context
	 * @param imgurls
	 * @param parent
	 * @param autoScroll
	 * @param webUrl
	 * @param bannerLists
	 * @param fragment
	 */
	public AdvantViewPaggerFirstAdapter(Context context, List<String> imgurls, FrameLayout parent, boolean autoScroll, List<String> webUrl, List<lifeBannerList> bannerLists, Fragment fragment) {
		this.mContext = context;
		this.parent = parent;
		this.mList = imgurls;
		this.autoScroll = autoScroll;
		this.webUrl = webUrl;
		// When bannerLists is non-empty it takes precedence over adverLists in the click wiring.
		this.mBannerLists = bannerLists;
		this.mFragment = fragment;
		initData(imgurls);
		creatViewPager(parent);
		if (this.autoScroll) {
			creatIndexLayout(parent);
		}

		Log.d("AdvantView", "imgurls.SIZE=" + imgurls.size());
		vp.setAdapter(this);
		vp.setOnPageChangeListener(this);
		vp.setOnTouchListener(this);
		vp.setCurrentItem(currshow);
		if (this.autoScroll) {
			autoScroll();
		}

	}

	public List<ImageView> getIndex() {
		return index;
	}

	/**
	 * Pads the list through check, then creates an ImageView for each non-empty URL. It starts
	 * that image's load and picks a click action from webUrl and the banner or advert entry of the
	 * same original index.
	 */
	private void initData(List<String> urls) {
		if (urls == null) {
			return;
		}
		// Read before check() pads the list, so dataSize counts the images actually supplied; the
		// dots and onPageSelected use it.
		dataSize = urls.size();
		content = new ArrayList<View>();

		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}

		mCache = new LruCache<String, Bitmap>(20);
		ImageCache ic = new ImageCache() {
			public void putBitmap(String url, Bitmap bitmap) {
				addBitmapToMemoryCache(url, bitmap);
			}

			public Bitmap getBitmap(String url) {
				return getBitmapFromMemCache(url);
			}
		};
		ImageLoader il = new ImageLoader(sRequestQueue, ic);
		// Original count, captured before check pads the list; suffix % lenth maps each padded
		// slot back to its image, e.g. slot 3 of two images is image 1.
		final int lenth = urls.size();
		check(urls);
		for (int i = 0; i < urls.size(); i++) {
			final int suffix = i;
			ImageView view = new ImageView(parent.getContext());
			// Empty URLs get no view and no contentIndex entry, so content can be shorter than the
			// padded list.
			if(!TextUtils.isEmpty(urls.get(i))) {
				// Zero resource IDs mean no placeholder or error image is set.
				ImageListener ls = ImageLoader.getImageListener(view, 0, 0);
				il.get(urls.get(i), ls);
				if (null != webUrl && webUrl.size() > 0) {		//有参数传值，走对应的逻辑
					// webUrl, and the banner or advert list used below, are indexed by original
					// image, so each needs at least lenth entries; an empty webUrl entry leaves
					// the view with no click listener.
					String url = webUrl.get(suffix % lenth);
					if (StringUtil.isNotEmpty(webUrl.get(suffix % lenth))) {
						FunctionList functionList = new FunctionList();
						List<FunctionList> functionLists = new ArrayList<>();
						if (mBannerLists != null && mBannerLists.size() > 0) {	//生活缴费的流程的处理
							String fid = mBannerLists.get(suffix % lenth).getFid();
							if (!TextUtils.isEmpty(fid)) {
								functionList.setFid(mBannerLists.get(suffix % lenth).getFid());
								functionList.setWebviewUrl(webUrl.get(suffix % lenth));
								functionList.setOpenMode(mBannerLists.get(suffix % lenth).getOpenMode());
								// A display name is set only when IconNum recognises the fid.
								if (IconNum.isInitFunction(fid)) {
									functionList.setDisplayName(IconNum.getTitleName(fid));
								}
								functionLists.add(functionList);
								view.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment, functionLists, 0));
							} else {
								if(url.contains("cardSwiping")) { //刷卡赚积分跳转原生
									// Without a fid, a URL containing cardSwiping is routed
									// through GridMenuNewClickListener with this fixed fid; any
									// other URL falls back to the content-click callback.
									functionList.setFid("5600");
									functionList.setWebviewUrl(webUrl.get(suffix % lenth));
									functionList.setOpenMode(mBannerLists.get(suffix % lenth).getOpenMode());
									if (IconNum.isInitFunction(fid)) {
										functionList.setDisplayName(IconNum.getTitleName(fid));
									}
									functionLists.add(functionList);
									view.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment, functionLists, 0));
								} else {
									// click is read at tap time, so the listener may be set after
									// construction; it receives the original image index.
									view.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											if (click != null) {
												click.Onclick(view, suffix % lenth);
											}
										}
									});
								}
							}
						} else if (adverLists != null && adverLists.size() > 0) { //首页广告位按钮的处理
							String fid = adverLists.get(suffix % lenth).getFid();
							if (!TextUtils.isEmpty(fid)) {
								functionList.setFid(adverLists.get(suffix % lenth).getFid());
								functionList.setWebviewUrl(webUrl.get(suffix % lenth));
								functionList.setOpenMode(adverLists.get(suffix % lenth).getOpenMode());
								if (IconNum.isInitFunction(fid)) {
									functionList.setDisplayName(IconNum.getTitleName(fid));
								}
								functionLists.add(functionList);
								view.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment, functionLists, 0));
							} else {
								if(url.contains("cardSwiping")) { //刷卡赚积分跳转原生
									functionList.setFid("5600");
									functionList.setWebviewUrl(webUrl.get(suffix % lenth));
									functionList.setOpenMode(adverLists.get(suffix % lenth).getOpenMode());
									if (IconNum.isInitFunction(fid)) {
										functionList.setDisplayName(IconNum.getTitleName(fid));
									}
									functionLists.add(functionList);
									view.setOnClickListener(new GridMenuNewClickListener(mContext, mFragment, functionLists, 0));
								} else {
									view.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											if (click != null) {
												click.Onclick(view, suffix % lenth);
											}
										}
									});
								}
							}
						}
					}
				} else {
					// Without webUrl, every view reports taps to the content-click callback.
					view.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (click != null) {
								click.Onclick(view, suffix % lenth);
							}
						}
					});
				}
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				view.setScaleType(ScaleType.FIT_XY);
				content.add(view);
				// Added alongside content so that both lists keep the same indices.
				contentIndex.add(suffix % lenth);
			}
		}

	}

	/**
	 * Doubles the list in place, mutating the caller's list, until it holds more than two entries:
	 * one becomes two, then four; two becomes four; three or more are left alone, as are null and
	 * empty lists.
	 */
	private static void check(List<String> ls) {
		if (ls == null || ls.size() == 0) {// 调用之前应该检查是否为空
			return;
		} else {
			if (ls.size() <= 2) {
				List<String> temp = new ArrayList<String>();
				for (int i = 0; i < ls.size(); i++) {
					temp.add(ls.get(i));
				}
				for (String s : temp) {
					ls.add(s);
				}
				check(ls);
			} else {
				return;
			}
		}
	}

	private void creatViewPager(FrameLayout view) {
		vp = new ViewPager(view.getContext());
		vp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.addView(vp);
		// Starting at a multiple of the view count lands on view 0 with room to swipe backwards.
		// For example, four views start at 500.
		currshow = content.size() > 0 ? getCount() / 2 - (getCount() / 2) % content.size() : 0;
		vp.setCurrentItem(currshow);
	}

	private void creatIndexLayout(FrameLayout view) {
		index = new ArrayList<ImageView>();
		LinearLayout layout = new LinearLayout(view.getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// One dot per supplied image, not per padded view.
		for (int i = 0; i < dataSize; i++) {
			RelativeLayout rl = new RelativeLayout(view.getContext());
			int dotHeight = ScreenUtils.dip2px(view.getContext(), 5);
			MarginLayoutParams mlp = new MarginLayoutParams(30, dotHeight);
			mlp.setMargins(0, 5, 0, 5);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mlp);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl.setLayoutParams(rlp);
			ImageView img = new ImageView(view.getContext());
			img.setLayoutParams(new LayoutParams(12, 12));
			img.setBackgroundResource(R.drawable.dot_normal);
			index.add(img);
			rl.addView(img);
			layout.addView(rl);
		}
		view.addView(layout);
		if (index.size() > 0) {
			// The first dot is focused because the start position maps to view 0, which shows
			// image 0.
			index.get(0).setBackgroundResource(R.drawable.dot_focused);
		}
	}

	/**
	 * Removing first keeps at most one run pending even when touch release and settling both call
	 * this; when the flag is false it only cancels.
	 */
	private void autoScroll() {
		stoScroll();
		if (autoScroll) {
			handler.postDelayed(timer, INTERVAL);
		}
	}

	private void stoScroll() {
		handler.removeCallbacks(timer);
	}

	@Override
	public int getCount() {
		// 1000 positions give a long run in both directions from the middle; with no views the
		// count is 0 and the pager shows nothing.
		return content != null && content.isEmpty() ? 0 : 1000;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the view itself, so identity is the match.
		return view == obj;
	}

	/**
	 * Views are not removed here; instantiateItem detaches a view from wherever it sits before
	 * adding it again.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Positions map to views by modulo; the negative branch turns a negative remainder into a
		// valid index.
		int i = position % content.size();
		if (i < 0) {
			i = i + content.size();
		}
		ImageView view = (ImageView) content.get(i);
		ViewParent vp = view.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {

		return super.saveState();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			autoScroll();
			break;
		default:
			break;
		}
		// Returning false lets the pager still handle the swipe itself.
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Each settle, including after a timed move, posts the next run; this keeps the slide
			// show going.
			autoScroll();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each view records the image it came from, so the dot follows the view shown. For
		// example, two images padded to four views put position 401 on view 1 and dot 1. With no
		// images the loop does not run.
		int shown = contentIndex.isEmpty() ? 0 : contentIndex.get(position % contentIndex.size());
		for (int i = 0; i < dataSize; i++) {
			if (i == shown) {
				if (index != null && index.size() > i)
					index.get(i).setBackgroundResource(R.drawable.dot_focused);
			} else {
				if (index != null && index.size() > i)
					index.get(i).setBackgroundResource(R.drawable.dot_normal);
			}
		}
		// Lets the timer continue from a page the user swiped to.
		currshow = position;
	}

	private onContentClickListener click;

	public interface onContentClickListener {
		void Onclick(View view, int position);
	}

	/**
	 * May be called at any time, since taps read the field when they happen.
	 */
	public void setonContentClickListener(onContentClickListener click) {
		this.click = click;
	}

	/**
	 * 释放bitmap的内存
	 */
	public void destoryBitmapCache() {
		// Passes each view and each dot to releaseImageViewResouce, drops both lists, then passes
		// every recorded URL key to removeImageCache.
		if (content != null && content.size() > 0) {
			for (View m : content) {
				releaseImageViewResouce((ImageView) m);
			}
			content = null;
			System.gc();
		}
		if (index != null && index.size() > 0) {
			for (View m : index) {
				releaseImageViewResouce((ImageView) m);
			}
			index = null;
			System.gc();
		}
		if (mCache != null && urlList != null && urlList.size() > 0) {
			for (String urlKey : urlList) {
				removeImageCache(urlKey);
			}
		}
	}

	/**
	 * Once mCache is null, puts are ignored and lookups return null, so later loads skip this
	 * memory cache.
	 */
	public void clearCache() {

		if (mCache != null) {
			if (mCache.size() > 0){
				mCache.evictAll();
			}
			mCache = null;
			System.gc();
		}
	}

	/**
	 * Stores only keys not already cached; the key is recorded in urlList even when the bitmap is
	 * null.
	 */
	public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (mCache != null && mCache.get(key) == null) {
			if (key != null && bitmap != null){
				mCache.put(key, bitmap);
			}
			urlList.add(key);
		}
	}
	public synchronized void removeImageCache(String key) {

	}
	public synchronized Bitmap getBitmapFromMemCache(String key) {
		// Returns null once clearCache has run.
		Bitmap bm = mCache != null ? mCache.get(key) : null;
		if (key == null) {
			bm = null;
		}
		return bm;
	}

	/**
	 * Per-view release hook called by destoryBitmapCache; it does nothing here and can be
	 * overridden.
	 */
	protected void releaseImageViewResouce(ImageView imageView) {

	}
}
