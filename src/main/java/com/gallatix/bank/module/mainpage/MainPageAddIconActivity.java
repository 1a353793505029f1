/*
 * Shows a grid of candidate menu entries and returns the one the user taps to the calling screen.
 * installViews measures the screen to get a square cell size, then initGrid builds one item view
 * per entry from MeGridMenu.getDDFMenuList, tagging each view with its FunctionList. The click
 * listener reads that tag back, puts it in the result Intent under "add icon intent key" with
 * RESULT_OK, and finishes.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.draggablegirdview.DraggableItemView;

import java.util.List;

public class MainPageAddIconActivity extends AbsContentActivity {

	private DraggableGridView mGridView;

	/**
	 * Only a view whose tag is a FunctionList produces a result; a tap on any other view leaves
	 * the screen open. The caller must read the entry with the same extra key.
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Object tag = view.getTag();
			if (tag != null && tag instanceof FunctionList) {
				FunctionList gme = (FunctionList) tag;
				Intent intent = new Intent();
				intent.putExtra("add icon intent key", gme);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	};

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getResources().getString(R.string.main_add_icon_title));
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void installViews() {
		setContentView(R.layout.mainpage_addicon);
		// Must run before initGrid, because each item's layout params take countGridSize as both
		// width and height.
		countGridSize = countGridItemSize();
		mGridView = (DraggableGridView) findViewById(R.id.mainpage_addicon_gridview);
		initGrid();
	}

	int countGridSize;

	private void initGrid() {
		mGridView.setIsSurrpotDelete(false);
		mGridView.setOnItemClickListener(listener);

		// A null or empty list leaves the grid with no items. Each entry's view carries its entity
		// as a tag so the click listener can recover it.
		List<FunctionList> unusedIconListInMy = MeGridMenu.getDDFMenuList();
		if (unusedIconListInMy != null && unusedIconListInMy.size() > 0) {
			for (FunctionList gridMenuEntity : unusedIconListInMy) {
				DraggableItemView div = new DraggableItemView(mContext);
				div.setFatherLayoutParas(new ViewGroup.LayoutParams(countGridSize, countGridSize),
						0.5F);
				div.setEntity(gridMenuEntity);
				div.setTag(gridMenuEntity);
				div.setOnPointClickListener(null);
				mGridView.addView(div);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mGridView != null) {
			mGridView.destroyDrawingCache();
			mGridView = null;
			System.gc();
		}
	}

	/**
	 * 计算GRID的每个单元的尺寸
	 * 
	 * @return 单元边长（像素）
	 */
	protected int countGridItemSize() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts the width to dp, then adds a column while width remains. For example, 1080 px
		// at 480 dpi gives 360 dp. Subtracting 190 leaves 170, which gives 3 columns with 10 left
		// over and then 4 columns, so childSize is 1080 / 4 = 270 before scaling by childRatio.
		// Widths of 190 dp or less keep 2 columns.
		float dw = dm.widthPixels / (dm.densityDpi / 160f);
		int columnCount = 2;
		int column = 160;
		dw = dw - 30 - 160;
		while (dw > 0) {
			columnCount = columnCount + 1;
			dw = dw - column;
			column = column + 30;
		}
		int childSize = dm.widthPixels / columnCount;
		childSize = Math.round(childSize * DraggableGridView.childRatio);
		int padding = (dm.widthPixels - childSize * columnCount) / (columnCount + 1);
		return childSize;
	}

}
