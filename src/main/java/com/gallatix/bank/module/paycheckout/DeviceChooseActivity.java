/*
 * Screen where the user picks a card reader, with the choice returned to the activity that started
 * it. installViews wraps MposContant.AMPOS_DEVICE_LIST in a single group bean and hands the groups
 * to DeviceChooseAdapter. registerEvents then needs mAdapter to exist already, and turns a tapped
 * MposTypeEnum into a code stored in MposContant.DEFAULT_READ_DEVICE. A pick, the cancel button,
 * the back key and onBackPressed all end in backPayActivity, which returns the code or -1.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷卡器选择界面
 */
public class DeviceChooseActivity extends AbsContentActivity {
    private ListView mLvDeviceChoose;
    private DeviceChooseAdapter mAdapter;
    /**
     * Groups for the outer list; installViews adds at most one, the Bluetooth group.
     */
    private ArrayList<DeviceChooseBean> mDeviceDatas;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("选择刷卡器");
        mTitleBar.setTitleLeftBtn("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPayActivity(-1);
            }
        });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_device_choose_activity);
        mLvDeviceChoose = findViewById(R.id.lv_device_choose);
        mDeviceDatas = new ArrayList<>();
        List<MposTypeEnum> blueDeviceList = MposContant.AMPOS_DEVICE_LIST;
        // If the device list is null or empty, no group is added and the list stays empty.
        if (blueDeviceList != null && blueDeviceList.size() > 0) {
            DeviceChooseBean buluBean = new DeviceChooseBean();
            buluBean.setName("蓝牙刷卡器");

            // The shared constant list is stored in the bean by reference.
            buluBean.setDeviceList(blueDeviceList);
            mDeviceDatas.add(buluBean);
        }
        mAdapter = new DeviceChooseAdapter(this, mDeviceDatas);
        mLvDeviceChoose.setAdapter(mAdapter);

    }

    @Override
    protected void registerEvents() {
        mAdapter.setOnListViewItemClickListener(new DeviceChooseAdapter.OnListViewItemClickListener() {
            @Override
            public void onGridViewItemClick(int listPosition, int gridPosition) {
                // listPosition indexes mDeviceDatas and gridPosition indexes that group's device
                // list, which matches how DeviceChooseAdapter builds each row's grid.
                MposTypeEnum deviceType = mDeviceDatas.get(listPosition).getDeviceList().get(gridPosition);
                // Each of the four known types writes its own code to the shared field. Any other
                // type leaves the previous value in place, and that value is what gets returned.
                if (deviceType.equals(MposTypeEnum.MP100Blue)) {
                    //MP100Blue 蓝牙
                    MposContant.DEFAULT_READ_DEVICE = 19;
                } else if (deviceType.equals(MposTypeEnum.M35Blue)) {
                    //M35Blue蓝牙
                    MposContant.DEFAULT_READ_DEVICE = 20;
                } else if (deviceType.equals(MposTypeEnum.P84Blue)) {
                    //P84Blue蓝牙
                    MposContant.DEFAULT_READ_DEVICE = 22;
                } else if (deviceType.equals(MposTypeEnum.MP46Blue)) {
                    //MP46Blue蓝牙
                    MposContant.DEFAULT_READ_DEVICE = 21;
                }

                //传递当前选择的蓝牙刷卡器设备
                backPayActivity(MposContant.DEFAULT_READ_DEVICE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ifRet = false;
        // Only the first back-key event (repeat count 0) cancels; repeats and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backPayActivity(-1);
            ifRet = true;
        } else {
            ifRet = super.onKeyDown(keyCode, event);
        }
        return ifRet;
    }

    @Override
    public void onBackPressed() {
        backPayActivity(-1);
    }

    /**
     * RESULT_OK is set even on cancel, so the caller must read swipe_device_pay, where -1 means no
     * device was chosen.
     */
    private void backPayActivity(int deviceType) {
        Intent intent = new Intent();
        intent.putExtra("swipe_device_pay", deviceType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A non-static inner class, so each bean keeps a reference to the activity that created it. It
     * pairs a group label with its reader types.
     */
    public class DeviceChooseBean {
        //类型名称
        String name;
        // 当前类型刷卡器List
        List<MposTypeEnum> deviceList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MposTypeEnum> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<MposTypeEnum> deviceList) {
            this.deviceList = deviceList;
        }

    }
}
