/*
 * Shows the menu tree as a stack of ListViews inside a ViewFlipper, so the user can mark leaf
 * items as usual or not usual. Opening a non-leaf node pushes a new list of its children. Back,
 * from the title button or the key, pops one list, and at the root it asks whether to save. Edits
 * go to mTreeList, a copy taken from UsualManager, which the list adapter also reads to draw each
 * row's state. Only the save answer in the exit dialog hands that copy back to UsualManager and
 * persists it.
 */
package com.gallatix.bank.module.usual;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.framework.tree.GenericTreeNode;
import com.gallatix.bank.framework.tree.TreeNodeData;
import com.gallatix.bank.module.multilevelmenu.operationmanager.MenuOperationManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.grid9.UsualListItemView;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 常用菜单设置界面
 * */
public class UsualSettingActivity extends AbsContentActivity
{
    /**
     * Each child is one menu level. The last child is always the level on screen, because views
     * are only appended at the end and removed from the end.
     */
    ViewFlipper mViewFlipper;
    GenericTreeNode<TreeNodeData> mCurrentTreeNode;
    /**
     * Static so UsualSettingListAdatper can read it in getView. It holds the edited usual list
     * until exit and is replaced each time getListRootDate runs.
     */
    public static List<TreeNodeData> mTreeList;
    /**
     * 初始化界面
     * void 返回类型
     */
    @Override
    protected void installViews()
    {
        // The flipper must exist before getListRootDate runs, because opening the start node adds
        // a list to it.
        initViewFlipper();
        getListRootDate();
    }

    /**
     * 初始化viewflipper
     * void 返回类型
     */
    private void initViewFlipper()
    {
        mViewFlipper = new ViewFlipper(this);
        mViewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mViewFlipper);
    }

    /**
     * viewflipper添加view
     * @param view
     * void 返回类型
     */
    private void viewFlipperAddView(View view)
    {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, com.pelnoren.chat.R.anim.push_right_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, com.pelnoren.chat.R.anim.push_left_out));
        mViewFlipper.addView(view);
        // The first list is only added and not flipped to, since it is already the view shown.
        // Each later list is shown with showNext, which moves from the old last child to the newly
        // appended one.
        if (mViewFlipper.getChildCount() > 1)
        {
            mViewFlipper.showNext();
        }
    }

    /**
     * 移除viewflipper的view
     * void 返回类型
     */
    private void viewFlipperRemoveLastView()
    {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, com.pelnoren.chat.R.anim.push_left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, com.pelnoren.chat.R.anim.push_right_out));
        // The flipper moves to the previous level before the last child is removed, so the view
        // being removed is no longer the one on screen.
        mViewFlipper.showPrevious();
        mViewFlipper.removeViewAt(mViewFlipper.getChildCount() - 1);
    }

    /**
     * 根目录
     * void 返回类型
     */
    private void getListRootDate()
    {
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null)
        {
            // The start node arrives as a serialized TreeNodeData under this key and is resolved
            // to the live tree node. Without it no list is pushed and the flipper stays empty.
            Serializable extra = bundle.getSerializable("menu tree intent send node key");
            if (extra != null && extra instanceof TreeNodeData)
            {
                TreeNodeData nodeData = (TreeNodeData) extra;
                mCurrentTreeNode = MenuOperationManager.getInstance().getTreeNodeByTreeNodeData(nodeData);
                operationNode();
            }
        }
        // This is assigned after the first list is pushed. The adapter reads it only in getView,
        // so it must be set before any row is drawn.
        mTreeList = UsualManager.getInstance().getCurrentUsualList();
    }

    /**
     * 初始化标题栏
     * void 返回类型
     */
    @Override
    protected void initTitleBar()
    {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText(ValueUtil.getString(R.string.string_usual_setting_tip01));
        mTitleBar.setTitleLeftBtn(0, new View.OnClickListener() { // 返回键

                @Override
                public void onClick(View v)
                {
                    v.setClickable(false);

                    // More than one child means a sub-level is on screen, so back pops one level.
                    // At the root it opens the exit dialog instead. onKeyDown applies the same
                    // rule to the back key.
                    if (mViewFlipper != null && mViewFlipper.getChildCount() > 1)
                    {
                        viewFlipperRemoveLastView();
                        v.setClickable(true);
                    }
                    else
                    {
                        exitSettingActivity();
                        v.setClickable(true);
                    }
                }
            });
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
        {
            // Rows built by UsualSettingListAdatper are UsualListItemView instances; clicks on any
            // other view are ignored.
            if (view instanceof UsualListItemView)
            {
                final String id = ((UsualListItemView) view).getmId();
                final String title = ((UsualListItemView) view).getmTitle();
                boolean isUsual = ((UsualListItemView) view).getIsUsual();
                // 在树中查找该node
                GenericTreeNode<TreeNodeData> tree = MenuOperationManager.getInstance().getTreeNodeByIdTitle(id, title);

                // A row whose id and title are not found in the menu tree only shows a toast and
                // changes nothing.
                if (tree != null)
                {

                    mCurrentTreeNode = tree;
                    // Non-leaf rows open a new level. Only leaves can be toggled, and the row's
                    // current usual flag decides whether the dialog offers removal or addition.
                    if (!mCurrentTreeNode.isLeaf())
                    {
                        operationNode();
                    }
                    else
                    {
                        if (isUsual)
                        {
                            DialogFactory.showAlertTwoBtn(getCurrentParent(), "'" + title + "'"+
                            		ValueUtil.getString(R.string.string_usual_setting_tip02), ValueUtil.getString(R.string.string_usual_setting_tip01), ValueUtil.getString(R.string.string_usual_setting_tip03),
                            		ValueUtil.getString(R.string.string_usual_setting_tip04), new DialogInterface.OnClickListener()
                            {
                                // 确定按钮，常用菜单集合减少一个，界面刷新
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // A new TreeNodeData built from the row's id and title is
                                    // matched against mTreeList with equals, so removal depends on
                                    // TreeNodeData equality rather than on object identity.
                                    TreeNodeData t = new TreeNodeData(id, title);
                                    if (mTreeList.contains(t))
                                        mTreeList.remove(t);
                                    try
                                    {
                                        // invalidateViews redraws the visible rows, so getView
                                        // reads the changed mTreeList. If the current view is not
                                        // a ListView, the cast throws and the redraw is skipped.
                                        ListView lv = (ListView) mViewFlipper.getCurrentView();
                                        lv.invalidateViews();
                                    }
                                    catch (Exception e)
                                    {
                                    }

                                }

                            }, null);
                        }
                        else
                        {
                            DialogFactory.showAlertTwoBtn(getCurrentParent(), ValueUtil.getString(R.string.string_usual_setting_tip05)+"'" + title + "'"+
                            		ValueUtil.getString(R.string.string_usual_setting_tip06), ValueUtil.getString(R.string.string_usual_setting_tip01),
                                    ValueUtil.getString(R.string.string_usual_setting_tip03), ValueUtil.getString(R.string.string_usual_setting_tip04),
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            TreeNodeData t = new TreeNodeData(id, title);
                                            // Added without a membership check. The row was drawn
                                            // as not usual, meaning no equal node was in mTreeList
                                            // when it was drawn.
                                            mTreeList.add(t);
                                            try
                                            {
                                                ListView lv = (ListView) mViewFlipper.getCurrentView();
                                                lv.invalidateViews();
                                            }
                                            catch (Exception e)
                                            {
                                            }

                                        }

                                    }, null);
                        }
                    }
                }
                else
                {
                    CommonUtils.showToast(ValueUtil.getString(R.string.string_usual_setting_tip07));
                }
            }
        }
    };

    /**
     * 进入节点的操作
     * void 返回类型
     */
    private void operationNode()
    {
        // 如果是底层节点就不处理
        if (mCurrentTreeNode == null)
        {
            return;
        }

        // Leaf nodes push nothing. Each non-leaf push builds a fresh adapter and ListView over
        // that node's children, so every level has its own adapter.
        if (!mCurrentTreeNode.isLeaf())
        {
            UsualSettingListAdatper mListAdapter = new UsualSettingListAdatper(this, mCurrentTreeNode);

            ListView listView = new ListView(this);
            // A cache colour hint of 0 and a background colour of 0 make the list transparent.
            listView.setCacheColorHint(0);
            listView.setBackgroundColor(0);
            listView.setAdapter(mListAdapter);
            listView.setOnItemClickListener(listener);
            viewFlipperAddView(listView);

        }
    }

    /**
     * 退出方法dialog
     * void 返回类型
     */
    private void exitSettingActivity()
    {
        DialogFactory.showAlertTwoBtn(getCurrentParent(), ValueUtil.getString(R.string.string_usual_setting_tip08), ValueUtil.getString(R.string.string_usual_setting_tip01),
        		ValueUtil.getString(R.string.string_usual_setting_tip09), ValueUtil.getString(R.string.string_usual_setting_tip10), new DialogInterface.OnClickListener()
        {
            // 确定按钮，退出当前界面
            public void onClick(DialogInterface dialog, int which)
            {
                // Only this answer writes back: the edited copy replaces the manager's list and is
                // persisted. The other button closes without this step, so the edits are dropped
                // because the manager still holds a separate list.
                UsualManager.getInstance().setUserJustSetList(mTreeList);
                UsualManager.getInstance().saveUsualList();
                if (!finishActivity())
                    finish();
            }

        }, new DialogInterface.OnClickListener()
        {
            // 退出当前界面
            public void onClick(DialogInterface dialog, int which)
            {
                if (!finishActivity())
                    finish();
            }

        });
    }

    /**
     * 注册事件
     * void 返回类型
     */
    @Override
    protected void registerEvents()
    {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is always consumed, returning true, both when popping a level and when
        // opening the exit dialog. All other keys fall through to the superclass result.
        boolean exit = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            {

                if (mViewFlipper != null && mViewFlipper.getChildCount() > 1)
                {
                    viewFlipperRemoveLastView();
                }
                else
                {
                    exitSettingActivity();
                }
                break;
            }
            case KeyEvent.KEYCODE_MENU:
            {
                openOptionsMenu();
                exit = super.onKeyDown(keyCode, event);
                break;
            }
            default:
            {
                exit = super.onKeyDown(keyCode, event);
            }
        }

        return exit;
    }


}
