/*
 * Builds an auto-scrolling image carousel inside a given FrameLayout: a ViewPager whose pages
 * cycle over ImageViews loaded from URLs through Volley or from drawable resources, plus a row of
 * indicator dots drawn over it. The constructor builds the views, attaches this object as adapter,
 * page-change listener and touch listener, then posts a timer on a Handler. The pager reports 1000
 * pages and maps each position to a view by remainder, starting near the middle so both directions
 * can be swiped. A touch down stops the timer; touch up, cancel or the pager going idle posts it
 * again. Loaded bitmaps go through an LruCache of 20 entries that backs Volley's ImageCache.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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

import java.util.ArrayList;
import java.util.List;

public class AdvantViewPaggerAdapter extends PagerAdapter implements
		OnPageChangeListener, OnTouchListener {

	private Context context;
	private LruCache<String, Bitmap> mCache = null;
	private List<String> urlList = new ArrayList<String>();
	private static RequestQueue sRequestQueue;

	/**
	 * initData must run before creatViewPager, because middlePosition reads content.size(), and
	 * before creatIndexLayout, which makes one dot per dataSize entry.
	 */
	public AdvantViewPaggerAdapter(Context context, List<String> ddatalist,
			FrameLayout lview) {
		this.context = context;
		this.parent = lview;
		initData(ddatalist);

		creatViewPager(lview);
		creatIndexLayout(lview);

		vp.setAdapter(this);
		vp.setOnPageChangeListener(this);
		vp.setOnTouchListener(this);
		vp.setCurrentItem(currshow);

		autoScroll();
	}

	/**
	 * Builds the pages from drawable resource ids in imgRess instead of from URLs, in the same
	 * order of steps as the URL constructor.
	 */
	public AdvantViewPaggerAdapter(Context context, List<String> ddatalist,
			List<Integer> imgRess, FrameLayout lview) {
		this.context = context;
		this.parent = lview;

		initDataByIds(imgRess);

		creatViewPager(lview);
		creatIndexLayout(lview);

		vp.setAdapter(this);
		vp.setOnPageChangeListener(this);
		vp.setOnTouchListener(this);
		vp.setCurrentItem(currshow);

		autoScroll();
	}

	private List<View> content;
	private List<ImageView> index;

	private int dataSize = 0;
	/**
	 * Delay in milliseconds before each automatic step. It is static, so a change affects every
	 * carousel the next time its timer is posted.
	 */
	public static int INTERVAL = 3000;
	private FrameLayout parent;
	private int currshow = 0;// 当前显示是第几个viewpager

	/**
	 * Trace with 3 views: at page 999, 999 + 1 >= 1000, so currshow becomes 498 + 999 % 3 = 498
	 * and is set without animation, then it steps to 499.
	 */
	private Runnable timer = new Runnable() {

		@Override
		public void run() {
			if (content != null) {
				// Only one step per posting. The next step is scheduled again when the pager
				// returns to idle.
				// Near the end of the pages, jump back to the same image in the middle first.
				if (content.size() > 0 && currshow + 1 >= getCount()) {
					currshow = middlePosition() + currshow % content.size();
					vp.setCurrentItem(currshow, false);
				}
				currshow++;
				vp.setCurrentItem(currshow);
			}
		}
	};

	public List<ImageView> getIndex() {
		return index;
	}

	private Handler handler = new Handler();
	private ViewPager vp;

	/**
	 * dataSize keeps the original count while the views may be doubled. A single id becomes 2 and
	 * then 4 views. With 2 ids, view 3 reports click index 3 % 2 = 1.
	 */
	private void initDataByIds(List<Integer> dlist) {
		if (dlist != null) {
			dataSize = dlist.size();
			content = new ArrayList<View>();

			// Like the URL path, one or two images are repeated so neighbouring pages get their own views.
			final int lenth = dlist.size();
			List<Integer> ids = new ArrayList<Integer>(dlist);
			while (ids.size() > 0 && ids.size() <= 2) {
				ids.addAll(new ArrayList<Integer>(ids));
			}
			for (int i = 0; i < ids.size(); i++) {
				final int suffix = i;
				final ImageView item = new ImageView(parent.getContext());
				item.setImageResource(ids.get(i));
				item.setScaleType(ScaleType.CENTER_CROP);

				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (click != null)
							click.Onclick(item, suffix % lenth);
					}
				});

				item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				item.setScaleType(ScaleType.FIT_XY);
				content.add(item);
			}
		}
	}

	/**
	 * check appends copies to the caller's list itself, so the list passed in must be modifiable
	 * and grows by the copies. The request queue is static and built from the application context,
	 * so every carousel shares it.
	 */
	private void initData(List<String> dlist) {
		if (dlist != null) {
			dataSize = dlist.size();
			content = new ArrayList<View>();
			if (sRequestQueue == null) {
				sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
			}

			mCache = new LruCache<String, Bitmap>(20);

			ImageCache imageCache = new ImageCache() {

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					addBitmapToMemoryCache(url, bitmap);
				}

				@Override
				public Bitmap getBitmap(String url) {
					return getBitmapFromMemCache(url);
				}
			};

			ImageLoader il = new ImageLoader(sRequestQueue, imageCache);

			final int lenth = dlist.size();
			check(dlist);
			for (int i = 0; i < dlist.size(); i++) {
				final int suffix = i;
				final ImageView imageView = new ImageView(parent.getContext());
				imageView.setScaleType(ScaleType.CENTER_CROP);
				// An empty URL gets the default drawable without a request. For any other URL,
				// Volley's listener shows the same default while loading and on error.
				if ("".equals(dlist.get(i))) {
					imageView.setImageResource(R.drawable.loadimg_default);
				} else {
					ImageListener listener = ImageLoader.getImageListener(
							imageView, R.drawable.loadimg_default,
							R.drawable.loadimg_default);
					il.get(dlist.get(i), listener);
				}

				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (click != null)
							click.Onclick(imageView, suffix % lenth);
					}
				});

				imageView.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ScaleType.FIT_XY);
				content.add(imageView);
			}
		}
	}

	// Duplicates the list until it holds more than two entries
	private static void check(List<String> strList) {
		if (strList == null || strList.size() == 0)
			return;
		if (strList.size() > 2)
			return;
		List<String> tempList = new ArrayList<String>();
		for (int i = 0; i < strList.size(); i++) {
			tempList.add(strList.get(i));
		}
		for (String str : tempList) {
			strList.add(str);
		}
		check(strList);
	}

	// 抓换第一个viewpager为一个很大的数 保证滑动
	private void creatViewPager(FrameLayout lview) {
		vp = new ViewPager(lview.getContext());
		vp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		lview.addView(vp);

		// Starts in the middle of the pages so the user can swipe back as well as forward. With 3
		// views it starts at 498, and 498 % 3 = 0, so the first image shows first.
		currshow = middlePosition();
		vp.setCurrentItem(currshow);
	}

	// 创建索引条
	private void creatIndexLayout(FrameLayout lview) {
		index = new ArrayList<ImageView>();

		LinearLayout ll = new LinearLayout(lview.getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		ll.setGravity(Gravity.CENTER | Gravity.BOTTOM);

		for (int i = 0; i < dataSize; i++) {
			RelativeLayout rl = new RelativeLayout(lview.getContext());

			MarginLayoutParams mlp = new MarginLayoutParams(30, 30);
			mlp.setMargins(0, 5, 0, 5);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mlp);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl.setLayoutParams(lp);

			ImageView img = new ImageView(lview.getContext());
			img.setLayoutParams(new LayoutParams(12, 12));
			img.setBackgroundResource(R.drawable.dot_normal);
			index.add(img);
			rl.addView(img);
			ll.addView(rl);
		}

		lview.addView(ll);
		if (index.size() > 0) {
			index.get(0).setBackgroundResource(R.drawable.dot_focused);
		}
	}

	/**
	 * Any pending run is removed before posting, so touch up followed by idle still leaves only
	 * one timer waiting.
	 */
	private void autoScroll() {
		stoScroll();
		handler.postDelayed(timer, INTERVAL);
	}

	private void stoScroll() {
		handler.removeCallbacks(timer);
	}

	@Override
	public int getCount() {
		if (content != null && content.isEmpty()) {
			return 0;
		}
		return 1000;
	}

	/**
	 * mid is 500. Rounding it down to a multiple of size gives 498 for 3 views and 500 for 4, so
	 * that position % size is 0.
	 */
	private int middlePosition() {
		int size = content.size();
		int mid = getCount() / 2;
		return size > 0 ? mid - mid % size : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Views stay in content and are reused. instantiateItem instead detaches a view from its old
	 * parent, since one view serves every position that has the same remainder.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// do nothing
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Java's % keeps the sign of the dividend, so the guard turns a negative remainder into a
		// valid index.
		int i = position % content.size();
		if (i < 0) {
			i = i + content.size();
		}

		ImageView item = (ImageView) content.get(i);
		ViewParent vp = item.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(item);
		}
		container.addView(item);
		return item;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	/**
	 * Returning false lets the ViewPager still handle the drag.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stoScroll();
			break;
		case MotionEvent.ACTION_UP:
			autoScroll();
			break;
		case MotionEvent.ACTION_CANCEL:
			autoScroll();
			break;
		case MotionEvent.ACTION_MOVE:

			break;

		}
		return false;
	}

	/**
	 * The timer does one step per post, so reposting here when the pager is idle is what keeps the
	 * slideshow running.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			autoScroll();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// do nothing
	}

	@Override
	public void onPageSelected(int pos) {
		// dataSize is the count before duplication, so there is one dot per original image. With 3
		// images, page 301 lights dot 1.
		for (int i = 0; i < dataSize; i++) {
			if (i == (pos % dataSize)) {
				index.get(i).setBackgroundResource(R.drawable.dot_focused);
			} else {
				index.get(i).setBackgroundResource(R.drawable.dot_normal);
			}
		}

		// Storing the selected page lets the timer continue from where the user swiped.
		currshow = pos;
	}

	private onContentClickListener click;

	public void setonContentClickListener(onContentClickListener o) {
		click = o;
	}

	public interface onContentClickListener {
		public void Onclick(View v, int content);
	}

	/**
	 * The cached bitmaps are cleared by going through each URL key recorded in urlList and calling
	 * removeImageCache on it.
	 */
	public void destoryBitmapCache() {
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
			content = null;
			System.gc();
		}

		// 清理cache对象
		if (mCache != null && urlList != null && urlList.size() > 0) {
			for (String urlKey : urlList) {
				removeImageCache(urlKey);
			}
		}
	}

	protected void releaseImageViewResouce(ImageView imageView) {
	}

	/**
	 * Once mCache is null, addBitmapToMemoryCache ignores new bitmaps and getBitmapFromMemCache
	 * returns null, so Volley treats every later lookup as a cache miss.
	 */
	public void clearCache() {
		if (mCache != null) {
			if (mCache.size() > 0) {
				mCache.evictAll();
			}
			mCache = null;
			System.gc();
		}
	}

	/**
	 * Only a key that is not already cached is stored and recorded. The recorded URL keys are what
	 * destoryBitmapCache walks.
	 */
	public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (mCache != null && mCache.get(key) == null) {
			if (key != null && bitmap != null)
				mCache.put(key, bitmap);
			urlList.add(key);
		}
	}

	/**
	 * A null cache or a null key gives null, which Volley's ImageLoader treats as a miss and
	 * answers with a request.
	 */
	public synchronized Bitmap getBitmapFromMemCache(String key) {
		Bitmap bm = mCache != null ? mCache.get(key) : null;
		if (key == null) {
			bm = null;
		}
		return bm;
	}

	public synchronized void removeImageCache(String key) {
	}
}
