/*
 * Drives the home screen. It splits the user's saved function list into a single d0 slot, an
 * optional t1 slot for fid "1082" and the remaining grids, and it builds promo sections, adverts,
 * a VIP entry and a notice banner from data held in BankApp, AdverList and EventBus posts. Taps go
 * through goInFunction, which checks login, device binding and open mode before it dispatches on
 * the numeric fid. Many native paths then chain server calls, such as checkRealName into
 * showRealNameDialog and requestEnchashment into provider or checkSuperAuthNew, each handing a
 * Volley Response.Listener to the host activity's startDoHttp. Icon edits save both lists through
 * MeGridMenu and set the "refresh_home_page" flag in SpUtils, and updateMenuData consumes that
 * flag on the next onResume or right after a removal.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;
import com.gallatix.bank.entity.transcode.ejyhappinit.adverList;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.InPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetauditresult.OutPacketgetAuditResultEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.InPacketgetMemberVipInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.InPacketgetMemberVipInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.OutPacketgetMemberVipInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatBody;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.InPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhgetplateviolationstat.OutPacketgetPlateViolationStatEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.InPacketgetUserOcrStateBody;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.InPacketgetUserOcrStateEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserocrstate.OutPacketgetUserOcrStateEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity_DouFu;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity_YuRenDai;
import com.gallatix.bank.module.incrementservice.GRZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.QYZXCommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.integral.IntegralExchangeActivity;
import com.gallatix.bank.module.jihuoma.GotojihuomaActivity;
import com.gallatix.bank.module.mainpage.adapter.LoanViewAdapter;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentAdapter;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentLikeAdapter;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentSuggestAdapter;
import com.gallatix.bank.module.mainpage.adapter.MainFristFragmentTopAdapter;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.popularctive.PopularActiveActivity;
import com.gallatix.bank.module.profit.ProfitApplyPageActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionRecodeActivity_modulefour;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.store.CloudFlashActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttNewAuthActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenterActivity;
import com.gallatix.bank.module.user.UserMessageCenterDetil;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyHisteryActivity;
import com.gallatix.bank.module.wealth.WealthActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.module.weizhang.WeiZhangAddCarActivity;
import com.gallatix.bank.module.weizhang.WeiZhangReplacePayActivity;
import com.gallatix.bank.utils.AndroidResouceUtil;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.MarqueeView;
import com.gallatix.bank.view.draggablegirdview.DraggableGridView;
import com.gallatix.bank.view.mainfirst.CardEvaluateAdapter;
import com.gallatix.bank.view.mainfirst.CardEvaluateView1;
import com.gallatix.bank.view.mainfirst.CreditCardApplyforAdapter;
import com.gallatix.bank.view.mainfirst.CreditcardApplyforView1;
import com.gallatix.bank.view.mainfirst.InsuranceView;
import com.gallatix.bank.view.mainfirst.LoanView;
import com.gallatix.bank.view.mainfirst.MainFristFragmentXinyongdaiAdapter;
import com.gallatix.bank.view.mainfirst.XinyongdaiView;
import com.gallatix.bank.widget.adapter.AdvantViewPaggerFirstAdapter;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.NoHaveDoWell;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainFristFragment extends EnestBaseFragment implements View.OnClickListener {
    /**
     * Adapter of mGridViewTop over otherMenuList. It is the only adapter that updateMenuData
     * refreshes, through updateData, after the menus are rebuilt.
     */
    private MainFristFragmentAdapter topAdapter;
    /**
     * Adapter of mGridViewFirst over fristMenuList, which holds at most one entry. It is rebuilt
     * only in onViewCreated.
     */
    private MainFristFragmentTopAdapter fristAdapter;
    DraggableGridView mGridView;

    /**
     * Enabled home functions after checkLocalFunction. The three lists below are cut from this
     * one, and saveHomeIcons starts from a copy of it when it writes the saved home list.
     */
    List<FunctionList> meMenuList = new ArrayList<FunctionList>();
    /**
     * Icons the user has added, read from MeGridMenu and written back on every load and every
     * edit.
     */
    List<FunctionList> addMenuList = new ArrayList<FunctionList>();
    /**
     * Holds at most the first entry of meMenuList. BankApp.fristMenuList is given this same
     * object, so the clear and addAll calls done here are also seen through BankApp. The VIP flows
     * pass its first entry to requestEnchashment.
     */
    List<FunctionList> fristMenuList = new ArrayList<FunctionList>();
    /**
     * Holds the second entry of meMenuList only when that entry's fid is "1082". It is empty
     * otherwise, and then the t1 slot is left without a click handler.
     */
    List<FunctionList> twoMenuList = new ArrayList<FunctionList>();
    /**
     * The second entry when its fid is not "1082", followed by every entry from index 2 on. The
     * top, suggest and like grids and the long-click handler all share this one list object.
     */
    List<FunctionList> otherMenuList = new ArrayList<FunctionList>();
    private List<FunctionList> threeMenuList = new ArrayList<FunctionList>();

    /**
     * 写死的需要排列的一个功能按钮总列数
     */
    public static final int CUSTOM_COUNT  = 3;
    /**
    *适配器的总item数
    */
    private int countGridSize;
    /**
     * Extra key under which the add-icon screen's result Intent carries the chosen FunctionList.
     * onActivityResult reads it back as a Serializable.
     */
    public static final String ADD_ICON_INTENT_KEY = "add icon intent key";
    /**
     * The request is started through the host activity's startActivityForResult. Android therefore
     * delivers the result to that activity, and this fragment's onActivityResult sees it only if
     * the activity passes it on.
     */
    public static final int REQUEST_CODE_ADDICON = 2635;

    public static String TAG = "MainFristFragment";
    /**
     * Replaced on every initAdvantise call that finds at least one advert image.
     */
    private AdvantViewPaggerFirstAdapter mAdvantAdapter;
    private int windowWidthSize;

    /**
     * An openMode equal to this value selects the native screen in goInFunction. A null openMode
     * is also treated as native. Any other value means web mode.
     */
    private static String NATIVE = "1";
    private static String WEBVIEW = "2";
    /**
     * The section views below hold the last view init4Layout built for their style. Each one is
     * replaced if functionModel lists that style more than once.
     */
    CreditcardApplyforView1 creditcardApplyforView;
    CardEvaluateView1 cardEvaluateView;
    XinyongdaiView xinyongdaiView;
    InsuranceView insuranceView;
    LoanView loanView;

    /**
     * Root view kept from onViewCreated, so onResume, setUserVisibleHint and onHiddenChanged can
     * call initAdvantise. It is null before onViewCreated runs.
     */
    private View mView;
    /**
     * Built once on the first "0101" audit result and reused, so the same dialog is shown again
     * rather than stacked.
     */
    private DiaLogShow diaLogShowAudit;
    /**
     * Built once on the first "9999" audit result. Its text keeps the refusal reason from that
     * first build for as long as this fragment lives.
     */
    private DiaLogShow diaLogShowRefuse;
    /**
     * Unlike the two dialogs above, this one is dismissed and rebuilt on every super-auth refusal
     * in checkSuperAuthNew.
     */
    private DiaLogShow diaLogShowSuper;
    private GridView mGridViewFirst;
    /**
     * Row holding the second half-width grid. It is hidden when no t1 entry exists.
     */
    private LinearLayout linear_cloud_pay;
    private GridView mGridViewSecond;
    private GridView mGridViewThird;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView d0text, t1text;
    private RelativeLayout d0_container, t1_container;
    private ImageView d0Iv, t1Iv;
    /**
     * Built once by gotobankCardShow and reused while the fragment lives.
     */
    private DiaLogShow mDialogGoBankCard;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Registering here and unregistering in onStop keeps the two calls paired, because EventBus
     * throws if the same subscriber registers twice. receiveMessage therefore gets notice bodies
     * only while the fragment is started, and its views already exist by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every findViewById in initView and onViewCreated looks up ids in the layout inflated here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me_new, container, false);

        return view;
    }

    private LinearLayout llContainer;
    private TextView tvTitle, tvContent;
    private ImageView ivImage;
    private LinearLayout llMainFirst;

    /**
     * Order matters here. initView must assign the views before the menus are drawn into them, and
     * countGridSize must be known before any adapter is built. init4Layout, initAdvantise and
     * initVip run last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        initView(mView);
        // Loads the menu, drops entries that checkLocalFunction rejects, and writes the added list
        // back through MeGridMenu unchanged.
        List<FunctionList> meInteMenuList = MeGridMenu.getMeMenuList();
        meMenuList = checkLocalFunction(meInteMenuList);
        addMenuList = MeGridMenu.getAddMenuList();
        MeGridMenu.saveAddListToNative(addMenuList);

        countGridSize = countGridItemSize();
        windowWidthSize = getWindowWidthSize();
        // The lists are fields that survive a recreated view, so they are emptied before the split
        // to keep entries from doubling.
        fristMenuList.clear();
        twoMenuList.clear();
        otherMenuList.clear();

        // Splits by position. For fids [A, "1082", B, C] this gives first [A], two ["1082"] and
        // other [B, C]. For [A, B, C] it gives first [A], two [] and other [B, C]. A single-entry
        // list fills only first, and an empty list leaves all three empty.
        if (meMenuList != null && meMenuList.size() > 0) {
            fristMenuList.addAll(meMenuList.subList(0, 1));
            BankApp.fristMenuList = fristMenuList;
            if (meMenuList.size() > 1) {

                if (meMenuList.subList(1, 2) != null) {
                    // Only the entry at index 1 is tested. A "1082" entry found further down stays
                    // in otherMenuList.
                    if ("1082".equals(meMenuList.subList(1, 2).get(0).getFid())) {
                        twoMenuList.addAll(meMenuList.subList(1, 2));
                    } else {

                        otherMenuList.addAll(meMenuList.subList(1, 2));
                    }
                }


            }
            if (meMenuList.size() > 2) {
                otherMenuList.addAll(meMenuList.subList(2, meMenuList.size()));
            }
        }

        // When no entry exists, the d0 slot keeps whatever the layout defines and gets no click
        // handler.
        if (fristMenuList.size() > 0) {
            String iconUrl = fristMenuList.get(0).getIconUrl();
            String displayName = fristMenuList.get(0).getDisplayName();
            String fid = fristMenuList.get(0).getFid();
            // Glide loads the remote icon. If that load fails, it shows the local drawable that
            // IconNum maps to this fid, which AndroidResouceUtil resolves to a resource id.
            Glide.with(BankApp.getApp())
                    .load(iconUrl)
                    .error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(fid)))
                    .into(d0Iv);
            d0text.setText(displayName);

            // The handler reads fristMenuList when tapped, not when set, so it follows a later
            // rebuild of the list.
            d0_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goInFunction(fristMenuList.get(0));
                }
            });
        }
        // t1_container is found here rather than in initView. It must be assigned before the
        // handler below is attached.
        t1_container = (RelativeLayout) view.findViewById(R.id.t1_container);
        if (twoMenuList.size() > 0) {
            String iconUrl = twoMenuList.get(0).getIconUrl();
            String displayName = twoMenuList.get(0).getDisplayName();
            String fid = twoMenuList.get(0).getFid();
            Glide.with(BankApp.getApp())
                    .load(iconUrl)
                    .error(AndroidResouceUtil.getDrawableId(mContext, IconNum.getIconDefaultResId(fid)))
                    .into(t1Iv);
            t1text.setText(displayName);

            t1_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goInFunction(twoMenuList.get(0));
                }
            });
        }

        // With both a first and a t1 entry, two half-width grids are shown side by side. Otherwise
        // the second grid's row is hidden and only the first grid is filled, even when
        // fristMenuList is empty.
        if (fristMenuList != null && fristMenuList.size() > 0 && (twoMenuList != null && twoMenuList.size() > 0 )) {
            fristAdapter = new MainFristFragmentTopAdapter(getActivity(), fristMenuList, (int) (countGridSize * 0.50), false);
            mGridViewFirst.setAdapter(fristAdapter);
            // GridMenuNewClickListener gets the fragment and the list it serves. Each grid
            // therefore resolves taps against its own list.
            mGridViewFirst.setOnItemClickListener(new GridMenuNewClickListener(mContext, MainFristFragment.this, fristMenuList));

            MainFristFragmentTopAdapter secondAdapter = new MainFristFragmentTopAdapter(getActivity(), twoMenuList, (int) (countGridSize * 0.50), false);
            mGridViewSecond.setAdapter(secondAdapter);
            mGridViewSecond.setOnItemClickListener(new GridMenuNewClickListener(mContext, MainFristFragment.this, twoMenuList));

        } else {
            linear_cloud_pay.setVisibility(View.GONE);
            fristAdapter = new MainFristFragmentTopAdapter(getActivity(), fristMenuList, (int) (countGridSize * 0.50), false);
            mGridViewFirst.setAdapter(fristAdapter);
            mGridViewFirst.setOnItemClickListener(new GridMenuNewClickListener(mContext, MainFristFragment.this, fristMenuList));
        }

        topAdapter = new MainFristFragmentAdapter(getActivity(), otherMenuList, (int) (countGridSize * 0.4), true);
        mGridViewTop.setAdapter(topAdapter);
        mGridViewTop.setOnItemClickListener(new GridMenuNewClickListener(mContext, MainFristFragment.this, otherMenuList));
        // A long press opens an edit dialog for the pressed icon. leftBtDo opens the add screen
        // for a result, and rightBtDo removes this icon. Returning true consumes the press, so no
        // item click follows it.
        mGridViewTop.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final FunctionList icon = otherMenuList.get(position);
                new DiaLogShow(mContext, "编辑首页图标", icon.getDisplayName(), "添加", "删除") {
                    @Override
                    public void leftBtDo() {
                        getActivity().startActivityForResult(new Intent(mContext, MainPageAddIconActivity.class), REQUEST_CODE_ADDICON);
                    }

                    @Override
                    public void rightBtDo() {
                        // saveHomeIcons sets "refresh_home_page" to "true", and only because of
                        // that does the updateMenuData call right after it rebuild the lists
                        // instead of returning at once.
                        saveHomeIcons(icon, false);
                        updateMenuData();
                    }
                }.show();
                return true;
            }
        });

        // The suggest grid gets the full countGridSize, and the like grid gets 0.6 of it. Both
        // read the same otherMenuList object as the top grid.
        MainFristFragmentSuggestAdapter suggestAdapter = new MainFristFragmentSuggestAdapter(getActivity(), otherMenuList, countGridSize, false);
        mGridViewSuggest.setAdapter(suggestAdapter);
        MainFristFragmentLikeAdapter likeAdapter = new MainFristFragmentLikeAdapter(getActivity(), otherMenuList, (int) (countGridSize * 0.6), false);
        mGridViewLike.setAdapter(likeAdapter);
        // Sections, adverts and the VIP entry come after the menus, because the VIP tap path reads
        // fristMenuList.
        init4Layout(view);
        initAdvantise(view);
        initVip();
    }


    /**
     * Rebuilds the menus only when "refresh_home_page" holds a non-empty value other than "false",
     * as saveHomeIcons leaves it. A missing key, an empty value or "false" returns at once. That
     * is why onResume can call this on every resume at little cost.
     */
    private void updateMenuData() {
        String aBoolean = SpUtils.getString(getActivity(), "refresh_home_page");
        if (TextUtils.isEmpty(aBoolean) || aBoolean.equals("false")) {
            return;
        }
        // Reloads from MeGridMenu rather than from meMenuList. The lists saved by saveHomeIcons
        // are therefore the source here.
        List<FunctionList> meInteMenuList = MeGridMenu.getMeMenuList();
        meMenuList = checkLocalFunction(meInteMenuList);
        addMenuList = MeGridMenu.getAddMenuList();
        MeGridMenu.saveAddListToNative(addMenuList);

        // Grid size and window width are read again, in case they differ from the first build.
        countGridSize = countGridItemSize();
        windowWidthSize = getWindowWidthSize();
        fristMenuList.clear();
        twoMenuList.clear();
        otherMenuList.clear();
        if (meMenuList != null && meMenuList.size() > 0) {
            fristMenuList.addAll(meMenuList.subList(0, 1));
            BankApp.fristMenuList = fristMenuList;
            if (meMenuList.size() > 1) {
                // The second entry goes to the t1 slot only when its fid is "1082", as in
                // onViewCreated. Only topAdapter is told about the rebuilt list. The d0 and t1
                // icons and labels are not redrawn, but their click handlers read the lists at
                // click time, so they follow the new entries.
                ("1082".equals(meMenuList.get(1).getFid()) ? twoMenuList : otherMenuList).addAll(meMenuList.subList(1, 2));
            }
            if (meMenuList.size() > 2) {
                otherMenuList.addAll(meMenuList.subList(2, meMenuList.size()));
            }
        }
        // topAdapter holds the same otherMenuList object, and updateData hands it the list after
        // it has been refilled.
        topAdapter.updateData(otherMenuList);

        // Resetting the flag after the rebuild means each save causes a single rebuild. Later
        // resumes skip it until the next edit.
        SpUtils.saveString(mContext, "refresh_home_page", "false");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. Only a confirmed pick from the
        // add screen is saved.
        if (requestCode == REQUEST_CODE_ADDICON && resultCode == Activity.RESULT_OK) {
            // onResume redraws the home page from the saved lists.
            saveHomeIcons((FunctionList) data.getSerializableExtra(ADD_ICON_INTENT_KEY), true);
        }
    }

    /**
     * Adds an icon to, or removes it from, this account's home list and its list of added icons,
     * and asks updateMenuData for a rebuild.
     */
    private void saveHomeIcons(FunctionList icon, boolean add) {
        // Working on copies with the icon's fid removed means an add never creates a duplicate. It
        // moves an existing icon to the end instead. For example, home [A, B, C] plus B gives [A,
        // C, B], and removing B gives [A, C].
        List<FunctionList> home = withoutIcon(meMenuList, icon);
        List<FunctionList> added = withoutIcon(addMenuList, icon);
        if (add) {
            home.add(icon);
            added.add(icon);
        }
        // Both lists are saved before the flag is set. The in-memory meMenuList and addMenuList
        // are not touched here, and the next updateMenuData reads the saved lists.
        MeGridMenu.saveAddListToNative(added);
        MeGridMenu.saveMeListToNative(home);
        SpUtils.saveString(mContext, "refresh_home_page", "true");
    }

    /** a copy of list (null: empty) without the entries of icon's fid */
    private static List<FunctionList> withoutIcon(List<FunctionList> list, FunctionList icon) {
        // Always returns a new list, even for a null input, so the caller can add to it without
        // changing the field it came from.
        List<FunctionList> out = new ArrayList<FunctionList>();
        if (list != null) for (FunctionList f : list) {
            // Entries match on fid with String.equals. A different object with the same fid counts
            // as the same icon.
            if (!f.getFid().equals(icon.getFid())) out.add(f);
        }
        return out;
    }

    private GridView mGridViewSuggest;
    private LinearLayout mLlSuggest;

    private GridView mGridViewTop;
    private GridView mGridViewLike;
    private LinearLayout mLlLike;

    /**
     * Caches every view the other methods draw into. Any layout change to these ids must be
     * matched here.
     */
    private void initView(View view) {

        llMainFirst = view.findViewById(R.id.ll_main_first);

        d0_container = (RelativeLayout) view.findViewById(R.id.d0_container);
        d0Iv = (ImageView) view.findViewById(R.id.d0);
        d0text = (TextView) view.findViewById(R.id.d0_text);
        t1Iv = (ImageView) view.findViewById(R.id.t1);
        t1text = (TextView) view.findViewById(R.id.t1_text);
        mGridViewFirst = (GridView) view.findViewById(R.id.page_me_gridview_first);

        linear_cloud_pay = (LinearLayout) view.findViewById(R.id.linear_cloud_pay);

        mGridViewSecond = (GridView) view.findViewById(R.id.page_me_gridview_second);

        mGridViewThird = (GridView) view.findViewById(R.id.page_me_gridview_third);

        flipper = (ViewFlipper) view.findViewById(R.id.flipper);
        line = (ImageView) view.findViewById(com.pelnoren.chat.R.id.line);
        mvFirst = (MarqueeView) view.findViewById(R.id.mv_first);
        iv_left = view.findViewById(R.id.iv_left);
        tv_left = view.findViewById(R.id.tv_left);
        mGridViewTop = (GridView) view.findViewById(R.id.page_me_gridview_top);

        mLlLike = (LinearLayout) view.findViewById(R.id.ll_main_first_like);
        mGridViewLike = (GridView) view.findViewById(R.id.page_me_gridview_like);

        ll_vip_contianer = (LinearLayout) view.findViewById(R.id.ll_vip_contianer);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);

        mLlSuggest = (LinearLayout) view.findViewById(R.id.ll_main_first_suggest);
        mGridViewSuggest = (GridView) view.findViewById(R.id.page_me_gridview_suggest);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // A pull asks the host for notices and then stops the spinner at once, not when a reply
        // comes. The banner is redrawn separately whenever receiveMessage gets a notice body.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNoticeList();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    private ViewFlipper flipper;
    private MarqueeView mvFirst;
    private ImageView line;
    private ImageView iv_left;
    private TextView tv_left;

    private LinearLayout ll_vip_contianer;
    private ImageView iv_vip;

    /**
     * Reads the section models in BankApp.functionModel and shows the VIP entry only when the
     * first model's style is "8". Any other style leaves ll_vip_contianer as the layout defines
     * it, and a null or empty list skips everything.
     */
    private void initVip() {
        final List<FunctionModel> functionModels = BankApp.functionModel;
        if (functionModels != null && functionModels.size() >= 1) {
            // only the first model is checked for the VIP entry
            int i = 0;
            if (i < functionModels.size()) {
                switch (functionModels.get(i).getStyle()) {
                    case "8"://会员
                        ll_vip_contianer.setVisibility(View.VISIBLE);
                        // The VIP icon comes from the model's iconUrl. Unlike the menu icons, it
                        // has no fallback drawable.
                        Glide.with(getActivity()).load(functionModels.get(i).getIconUrl()).into(iv_vip);
                        // The index is copied into a final local, so the click handler can reach
                        // the same model in functionModels later.
                        final int s = i;
                        ll_vip_contianer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A user counts as logged in when the user information exists and
                                // its loginID is non-null. This same test guards goInFunction and
                                // requestVip.
                                if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {

                                    // The progress dialog opened here is closed by dismissDialog
                                    // at the start of the response handler.
                                    showProgress(null);
                                    final OutPacketgetMemberVipInfoEntity outPacket = new OutPacketgetMemberVipInfoEntity();
                                    outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
                                    Requestsecurity requestsecurity = new Requestsecurity();
                                    // Every request in this class is built the same way.
                                    // PostRequest.getPostString serialises the out-packet under
                                    // its function name with a fresh Requestsecurity, and the
                                    // result is posted to Contant.MODULE_USER.
                                    String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
                                    ((AbsContentActivity) getActivity()).startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            Log.d(TAG, "onResponse: " + response);
                                            dismissDialog();
                                            // The reply is parsed by the same function name that
                                            // built the request. Only when praseResult accepts it
                                            // does any branch below run.
                                            InPacketgetMemberVipInfoEntity rp = (InPacketgetMemberVipInfoEntity) ((AbsContentActivity) getActivity()).getInPacketEntity(outPacket.getFunctionName(), response.toString());
                                            if (((AbsContentActivity) getActivity()).praseResult(rp)) {
                                                InPacketgetMemberVipInfoBody responsebody = rp.getResponsebody();
                                                String isVip = responsebody.getIsVip();
                                                /**
                                                 * isVip：
                                                 * 0 非会员
                                                 * 1个人会员
                                                 * 2企业会员
                                                 */
                                                List<InPacketgetMemberVipInfoBody.ListBean> list = responsebody.getList();
                                                // isVip values "0" and "-1" take the non-member
                                                // path, "1" and "2" take the member path, and any
                                                // other value does nothing.
                                                switch (isVip) {
                                                    case "0":
                                                    case "-1":
                                                        //非会员
                                                        String ifCertification = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();
                                                        //是否实名认证
                                                        Log.d(TAG, "ifCertification:" + ifCertification);
                                                        // A certStatus of "1" goes straight to the bank-card
                                                        // check. That check then branches on the fid of the
                                                        // first home entry, not on the VIP model.
                                                        if (ifCertification.equals("1")) {
                                                            //实名认证成功
                                                            //请求银行卡
                                                            FunctionList functionList = null;
                                                            functionList = fristMenuList.get(0);
                                                            requestEnchashment((AbsContentActivity) mContext, functionList);
                                                        } else {
                                                            // With isNeedAudit true, an unverified user first
                                                            // sees the certification dialog rather than the
                                                            // form.
                                                            checkRealName((AbsContentActivity) mContext, true, false);
                                                        }
                                                        break;
                                                    case "1":  //个人会员
                                                    case "2": // 企业会员
                                                        // Members go to the model's webviewUrl with the
                                                        // member type, the isVip code and the joined rate
                                                        // descriptions added as query parameters. With no
                                                        // webviewUrl nothing happens.
                                                        if (!TextUtils.isEmpty(functionModels.get(s).getWebviewUrl())) {
                                                            String url = functionModels.get(s).getWebviewUrl();
                                                            url = url + "?isVipType=" + responsebody.getIsVipType();
                                                            url = url + "&isVip=" + isVip + "&rate=";
                                                            if (list != null) {
                                                                for (int i = 0; i < list.size(); i++) {
                                                                    if (list.get(i) != null) {
                                                                        url = url + list.get(i).getRateDesc() + ",";
                                                                    }
                                                                }
                                                            }
                                                            // This drops the comma after the last rate. With
                                                            // base "u", isVipType "T", isVip "1" and rates "a"
                                                            // and "b", the URL
                                                            // "u?isVipType=T&isVip=1&rate=a,b," becomes
                                                            // "...&rate=a,b". With no non-null rates it ends in
                                                            // "&rate=" and is kept whole. The base URL is joined
                                                            // with "?", so it must not already carry a query.
                                                            String substring = url.endsWith(",") ? url.substring(0, url.length() - 1) : url;
                                                            go2Webview(substring);
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    //没有登录
                                    mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                                    // Sending the user to login also calls
                                    // Contant.mainPageActivityDestory, as every not-logged-in
                                    // branch in this class does.
                                    Contant.mainPageActivityDestory();
                                }
                            }
                        });
                        break;
                }
            }
        }

    }


    /**
     * 各个按钮的功能，一般为跳转到另一的activity
     *
     * @param functionInfo
     */
    public void goInFunction(final FunctionList functionInfo) {
        if (!(BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null)) {
            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
            return;
        }
        if (null == functionInfo) return;
        // Only entries flagged with isDeviceCheck 1 need a bound device. The host activity reports
        // binding through MainPageActivity.isHasDevie.
        if (functionInfo.getIsDeviceCheck() == 1 && !MainPageActivity.isHasDevie()) {
            // Cancel does nothing, and the dial button opens the dialer on the hotline from
            // appConfig. The same hotline is written into the message.
            final DiaLogShow dialog = new DiaLogShow(mContext, "提示", "您还未有绑定的设备，请先进行设备绑定。如需购买请拨打客服热线" + appConfig.getInstance().getCustomerServiceHotline(), "取消", "拨打") {
                @Override
                public void rightBtDo() {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE
                    // permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
                    mContext.startActivity(intent);
                }

                // Cancel only closes the dialog and leaves the user on the home screen.
                @Override
                public void leftBtDo() {

                }
            };
            dialog.show();
            return;
        }

        boolean isNative = true;
        if (null != functionInfo.getOpenMode()) {
            // Only an exact "1" keeps native mode. Other values such as "2" select web mode.
            isNative = functionInfo.getOpenMode().equals(NATIVE) ? true : false;
        }
        // A web-mode entry with an empty webviewUrl does not stop here. It falls into the fid
        // switch with isNative false, and each case's else branch then opens CommonWebViewActivity
        // with that empty URL.
        if (!isNative && !TextUtils.isEmpty(functionInfo.getWebviewUrl())) {
            mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                    .putExtra("url", functionInfo.getWebviewUrl())
                    .putExtra("title", functionInfo.getDisplayName()));
            return;
        }

        // The fid must be a decimal string, because Integer.parseInt throws NumberFormatException
        // otherwise. Any parsed fid without a case below reaches default.
        switch (Integer.parseInt(functionInfo.getFid())) {
            case 1032://我的企业征信
                // In native mode, fid 1032 opens a fixed address in QYZXCommonWebViewActivity with
                // a title from resources, and ignores the entry's own URL and name.
                if (isNative) {
                    String qyzx = "http://gsxt.saic.gov.cn/";
                    mContext.startActivity(new Intent(mContext, QYZXCommonWebViewActivity.class)
                            .putExtra("url", qyzx)
                            .putExtra("title", mContext.getString(R.string.module_page_me_grid_MyQYZX)));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1033://我的个人证信
                // Fid 1033 does the same as 1032, with its own fixed address, screen and title
                // resource.
                if (isNative) {
                    String grzx = "http://keepcalm.cn/login.action";
                    mContext.startActivity(new Intent(mContext, GRZXCommonWebViewActivity.class)
                            .putExtra("url", grzx)
                            .putExtra("title", mContext.getString(R.string.module_page_me_grid_MyGRZX)));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1044://实名认证
                // A certStatus of "1" shows a success tip and goes nowhere. Otherwise
                // checkRealName runs with isNeedAudit false, so an unverified user goes straight
                // to the real-name form.
                if (isNative) {
                    if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
                        //实名认证需要判断
                        if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
                            //返回1   已通过
                            ((AbsContentActivity) mContext).showDialogTip("认证", "实名认证成功。");
                        } else {
                            checkRealName((AbsContentActivity) mContext, false, false);
                        }
                    } else {
                        //没有登录
                        mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
                        Contant.mainPageActivityDestory();
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1045://银行卡管理
                if (isNative) {

                    mContext.startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class));

                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1046://安全中心
                if (isNative) {
                    mContext.startActivity(new Intent(mContext, SafetyCentreActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1047://消息中心
                if (isNative) {
                    mContext.startActivity(new Intent(mContext, UserMessageCenterActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1048://快速收款记录
                if (isNative) {
                    mContext.startActivity(new Intent(mContext, QuickCollectionRecodeActivity_modulefour.class));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1049:
                if (isNative) {
                    mContext.startActivity(new Intent(mContext, ProfitApplyPageActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1060://办理信用卡
                if (isNative) {
                    mContext.startActivity(new Intent(mContext, CreditApply_newActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1061://我要提现
                if (isNative) {
                    // The withdrawal history screen receives the entry's display name as its
                    // title.
                    mContext.startActivity(new Intent(mContext, WalletGetMoneyHisteryActivity.class)
                            .putExtra("title", functionInfo.getDisplayName()));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1062://活动推广
                if (isNative) {
                    mContext.startActivity(new Intent(mContext, PopularActiveActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1063:
                if (isNative) {
                    // Fid 1063 needs real-name status "1". On the one channel tested here it shows
                    // a placeholder notice and stops. Otherwise it goes through the bank-card
                    // check.
                    if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
                        if (Contant.MOBILE_CHANNEL.equals("OEM1001")) {
                            new DiaLogShow(mContext, "提示", "敬请期待", "确定") {
                                @Override
                                public void rightBtDo() {
                                }

                                @Override
                                public void leftBtDo() {
                                }
                            }.show();
                            return;
                        }
                        requestEnchashment((AbsContentActivity) mContext, functionInfo);
                    } else {
                        // Here isNeedAudit is true, so an unverified user sees the certification
                        // dialog before any form.
                        checkRealName((AbsContentActivity) mContext, true, true);
                    }

                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1070://违章查询
                if (isNative) {
                    // Putting the constant first in equals means a null certStatus counts as not
                    // verified, with no exception.
                    if ("1".equals(BusinessFactory.getUserInstance().getUserInformation().getCertStatus())) {
                        requestWZCarDate((AbsContentActivity) mContext);
                    } else {
                        checkRealName((AbsContentActivity) mContext, true, true);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1071:
                if (isNative) {
                    // Fids 1071, 1080 and 1081 all share this real-name gate. requestEnchashment
                    // then tells them apart by fid once a debit card is found.
                    if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
                        requestEnchashment((AbsContentActivity) mContext, functionInfo);
                    } else {
                        checkRealName((AbsContentActivity) mContext, true, true);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1072:
                if (isNative) {
                    // Fid 1072 passes only a title. The web screen it opens supplies its own
                    // address.
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity_DouFu.class)
                            .putExtra("title", functionInfo.getDisplayName()));
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1080://超级认证
                if (isNative) {
                    if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
                        requestEnchashment((AbsContentActivity) mContext, functionInfo);
                    } else {
                        checkRealName((AbsContentActivity) mContext, true, true);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 1081://重新认证
                if (isNative) {
                    if (BusinessFactory.getUserInstance().getUserInformation().getCertStatus().equals("1")) {
                        requestEnchashment((AbsContentActivity) mContext, functionInfo);
                    } else {
                        checkRealName((AbsContentActivity) mContext, true, true);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;
            case 3000://积分兑换
                if (isNative) {
                    // Fid 3000 calls checkRealName with isNoNeedSuperAudit false, unlike the other
                    // gated cases, which pass true.
                    if ("1".equals(BusinessFactory.getUserInstance().getUserInformation().getCertStatus())) {
                        requestEnchashment((AbsContentActivity) mContext, functionInfo);
                    } else {
                        checkRealName((AbsContentActivity) mContext, true, false);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity.class)
                            .putExtra("url", functionInfo.getWebviewUrl())
                            .putExtra("title", functionInfo.getDisplayName()));
                }
                break;

            default:
                // A NoHaveDoWell dialog is constructed for any fid that has no case above.
                new NoHaveDoWell(mContext, true);
                break;
        }
    }


    /**
     * 实名认证检查审核结果
     *
     * @param activity
     * @param isNeedAudit
     */
    public void checkRealName(final AbsContentActivity activity, final boolean isNeedAudit, final boolean isNoNeedSuperAudit) {

        activity.showProgress(null);
        final OutPacketgetAuditResultEntity outPacket = new OutPacketgetAuditResultEntity();
        // The loginID is read without a null check, so callers must already have passed the login
        // test.
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "getAuditResultResponse" + response);
                InPacketgetAuditResultEntity rp = (InPacketgetAuditResultEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {
                    showRealNameDialog(activity, rp.getResponsebody().getResult(), rp.getResponsebody().getRefuseMsg(), isNeedAudit);

                }
            }
        });
    }

    private DiaLogShow diaLogShow;

    /**
     * 超级认证检查审核结果
     *
     * @param activity
     */
    public void checkSuperAuthNew(final AbsContentActivity activity) {

        final OutPacketsuperAuthResultEntity outPacket = new OutPacketsuperAuthResultEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "getSuperAuthResultResponse" + response);
                // No progress dialog is opened in this method. dismissDialog closes the one that
                // requestEnchashment already closed before calling here.
                activity.dismissDialog();
                InPacketsuperAuthResultEntity rp = (InPacketsuperAuthResultEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {
                    String superResult = rp.getResponsebody().getResult();
                    String superMsg = rp.getResponsebody().getRefuseMsg();
                    if ("0011".equals(superResult)) {
                        activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                    } else if ("0101".equals(superResult)) {
                        ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证审核中");
                    } else if ("9999".equals(superResult)) {
                        if (diaLogShowSuper != null) {
                            diaLogShowSuper.dismiss();
                            diaLogShowSuper = null;
                        }
                        if(diaLogShowSuper==null){
                            // Built anew for each refusal, so its message shows the latest
                            // superMsg.
                            diaLogShowSuper = new DiaLogShow(activity, "认证", "超级认证未通过，原因：" + superMsg + "。请点击立即申请。", "取消", "立即申请") {
                                @Override
                                public void rightBtDo() {
                                    activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                                }

                                @Override
                                public void leftBtDo() {

                                }
                            };
                        }
                        // Guards against calling show again on a dialog that is already visible.
                        if(!diaLogShowSuper.isShowing()){
                            diaLogShowSuper.show();
                        }
                    }

                }
            }
        });
    }

    /**
     * 弹框  提示是否实名认证
     *
     * @param result
     * @param auditMsg
     */
    private void showRealNameDialog(final AbsContentActivity activity, String result, String auditMsg, final boolean isNeedAudit) {

        if (result.equals("0011")) {
            //未认证
            if (isNeedAudit) {
                // With isNeedAudit true, the user sees DialogUtils' certification dialog. With
                // false, the real-name screen opens directly.
                DialogUtils.showCertificationDialog(mContext, true);
            } else {
                activity.startActivity(new Intent(activity, StoreRealNameAttestatonNewActivity.class));
            }
        } else if (result.equals("0101")) {
            //审核中
            if (diaLogShowAudit == null) {
                // This one-button note has empty callbacks, so it only informs the user.
                diaLogShowAudit = new DiaLogShow(activity, "认证", "实名认证审核中", "取消") {

                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {

                    }
                };
            }
            // The cached dialog is shown only when it is not already on screen, so repeated taps
            // during review do not stack it.
            if (!diaLogShowAudit.isShowing()) {
                diaLogShowAudit.show();
            }

        } else if (result.equals("9999")) {
            //认证失败
            if(diaLogShowRefuse==null){
                // Re-apply opens the same real-name screen that the "0011" path uses.
                diaLogShowRefuse = new DiaLogShow(activity, "认证", "实名认证未通过，原因：" + auditMsg + "。请点击立即申请。", "取消", "立即申请") {
                    @Override
                    public void rightBtDo() {
                        activity.startActivity(new Intent(activity, StoreRealNameAttestatonNewActivity.class));
                    }

                    @Override
                    public void leftBtDo() {

                    }
                };
            }
            if(!diaLogShowRefuse.isShowing()){
                diaLogShowRefuse.show();
            }

        } else if (result.equals("0000")) {
            //认证成功
            BusinessFactory.getUserInstance().getUserInformation().setCertStatus("1");
        }
    }

    /**
     * 银行卡(储蓄卡)信息查询
     *
     * @param activity
     * @param functionInfo
     */
    private void requestEnchashment(final AbsContentActivity activity, final FunctionList functionInfo) {

        activity.showProgress(ValueUtil.getString(R.string.string_requesting));
        final OutPacketuserBankCardListEntity outPacket = new OutPacketuserBankCardListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is closed before parsing, so it is closed whether or not
                // praseResult accepts the reply.
                activity.dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketuserBankCardListEntity rp = (InPacketuserBankCardListEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {

                    //绑定且生效银行卡列表
                    List<BankCardListEntity> bankCardList = rp.getResponsebody().getBankCardList();

                    boolean isHaveCard = false;
                    // The loop stops at the first "01" card. Cards of other types do not count.
                    for (int i = 0; i < bankCardList.size(); i++) {
                        if (bankCardList.get(i).getCardType().equals("01")) {
                            isHaveCard = true;
                            break;
                        }
                    }

                    //待审核和审核拒绝银行卡列表
                    List<BankCardListEntity> auditBankCardList = rp.getResponsebody().getAuditBankCardList();
                    boolean isHaveAuditCard = false;
                    for (int i = 0; i < auditBankCardList.size(); i++) {
                        if (auditBankCardList.get(i).getCardType().equals("01")) {
                            isHaveAuditCard = true;
                            break;
                        }
                    }

                    if (isHaveCard) {
                        // With an active card, fid "1080" branches on the cached superCertStatus.
                        // "0" or an empty value opens the super-auth form, "1" and "2" show tips,
                        // and "3" asks the server through checkSuperAuthNew. Any other value does
                        // nothing.
                        if (functionInfo.getFid().equals("1080")) {
                            //超级认证
                            String superCertStatus = BusinessFactory.getUserInstance().getUserInformation().getSuperCertStatus();
                            if (!TextUtils.isEmpty(superCertStatus)) {
                                if (superCertStatus.equals("0")) {
                                    //未申请
                                    mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class).putExtra("fname", functionInfo.getDisplayName()));
                                } else if (superCertStatus.equals("1")) {
                                    //认证成功
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证已成功");
                                } else if (superCertStatus.equals("2")) {
                                    //认证处于待审核状态
                                    ((AbsContentActivity) mContext).showDialogTip("认证", "超级认证审核中");
                                } else if (superCertStatus.equals("3")) {
                                    //认证失败
                                    checkSuperAuthNew((AbsContentActivity) mContext);
                                }
                            } else {
                                mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewActivity.class).putExtra("fname", functionInfo.getDisplayName()));
                            }
                        } else if (functionInfo.getFid().equals("1081")) {
                            //重新认证
                            mContext.startActivity(new Intent(mContext, StoreRNSuperAttNewAuthActivity.class).putExtra("fname", functionInfo.getDisplayName()));
                        } else if (functionInfo.getFid().equals("1011")) {
                            //余额查询
                            mContext.startActivity(new Intent(mContext, BalanceQueryActivity.class).putExtra("has_device", MainPageActivity.isHasDevie()));
                        } else {
                            // For every other fid, an isSuper of "1" in this reply shows the super
                            // dialog and stops. Otherwise provider runs the OCR and device checks
                            // before the function opens.
                            String isSuper = rp.getResponsebody().getIsSuper();
                            if (!TextUtils.isEmpty(isSuper) && isSuper.equals("1")) {
                                DialogUtils.showSuperDialog(mContext, true);
                                return;
                            }
                            provider(activity,functionInfo);
                        }
                    } else if (isHaveAuditCard) {
                        // A pending debit card blocks the function until it is approved.
                        gotobankCardShow((AbsContentActivity) mContext);
                    } else {
                        // With no card at all, the add-card dialog is told 2 for fid "1011" and 1
                        // for every other fid.
                        if (functionInfo.getFid().equals("1011")) {
                            DialogUtils.showAddBankCardDialog(mContext, true, 2);
                        } else {
                            DialogUtils.showAddBankCardDialog(mContext, true, 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both fields are refreshed from each provider reply and read only inside that same reply
     * handler.
     */
    private String psamStatus;
    private String xykStatus;

    /**
     * Asks for the user's OCR state and gates the function on two codes. xykStatus "01" shows a
     * super-auth prompt. xykStatus "00" then needs psamStatus "00" to open the function by fid,
     * while psamStatus "01" prompts for device binding. Other combinations do nothing.
     */
    public void provider(final AbsContentActivity activity, final FunctionList functionInfo) {

        final OutPacketgetUserOcrStateEntity opde = new OutPacketgetUserOcrStateEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        activity.showProgress(null);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog opened just before the request is closed first, before
                // parsing.
                activity.dismissDialog();
                LogFactory.d("test", "OutPacketgetUserOcrStateEntity：" + response);
                InPacketgetUserOcrStateEntity rp = (InPacketgetUserOcrStateEntity) activity.getInPacketEntity(opde.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {
                    if (rp != null) {
                        InPacketgetUserOcrStateBody body = rp.getResponsebody();
                        psamStatus = body.getPsamStatus();
                        xykStatus = body.getXykStatus();
                        if (TextUtils.equals(xykStatus, "01")) {
                            // 表示未进行超级认证
                            diaLogShow = new DiaLogShow(mContext, "提示", "您未进行超级认证，请先进行超级认证",
                                    activity.getResources().getString(R.string.cancel),
                                    activity.getResources().getString(R.string.confirm)) {
                                @Override
                                public void rightBtDo() {
                                    activity.startActivity(new Intent(activity, StoreRNSuperAttNewActivity.class));
                                }

                                @Override
                                public void leftBtDo() {

                                }
                            };
                            // Touching outside the dialog does not close it, so the user must pick
                            // cancel or confirm.
                            diaLogShow.setCanceledOnTouchOutside(false);
                            diaLogShow.show();
                        } else if (TextUtils.equals(xykStatus, "00")) {
                            if (TextUtils.equals(psamStatus, "00")) {
                                //设备绑定情况,00为已绑定设备,01未绑定设备
                                //两者都满足之后，可进行业务办理
                                if (functionInfo.getFid().equals("1002")) {
                                    mContext.startActivity(new Intent(mContext, StoreGetMoneyActivity.class).putExtra("fid", functionInfo.getFid()).putExtra("fname", functionInfo.getDisplayName()));
                                } else if (functionInfo.getFid().equals("1038")) {
                                    mContext.startActivity(new Intent(mContext, QuickCollectionActivity.class).putExtra("fid", functionInfo.getFid()).putExtra("fname", functionInfo.getDisplayName()));
                                } else if (functionInfo.getFid().equals("5100")) {
                                    mContext.startActivity(new Intent(mContext, WalletBillActivity.class));
                                }  else if (functionInfo.getFid().equals("1082") ) {
                                    //云闪付
                                    mContext.startActivity(new Intent(mContext, CloudFlashActivity.class).putExtra("fid", functionInfo.getFid()).putExtra("fname", functionInfo.getDisplayName()));
                                } else if (functionInfo.getFid().equals("5000") ) {
                                    //闪付
                                    mContext.startActivity(new Intent(mContext, SplashCardActivity.class).putExtra("fid", functionInfo.getFid()).putExtra("fname", functionInfo.getDisplayName()));
                                }   else if (functionInfo.getFid().equals("1071")) {
                                    // Fid 1071 opens a fixed page in
                                    // CommonWebViewActivity_YuRenDai, not the entry's own
                                    // webviewUrl.
                                    String url = "https://www.monghoo.com/index_uyin.html#/user";
                                    mContext.startActivity(new Intent(mContext, CommonWebViewActivity_YuRenDai.class).putExtra("url", url).putExtra("title", functionInfo.getDisplayName()));
                                } else if (functionInfo.getFid().equals("1074")) {
                                    // Fid 1074 acts only when enabledCode is "01", by offering the
                                    // activation screen. Any other code does nothing here.
                                    if (BusinessFactory.getUserInstance().getUserInformation().getEnabledCode().equals("01")) {
                                        new DiaLogShow(mContext, "激活", "此功能激活后才能使用", "取消", "去激活") {
                                            @Override
                                            public void rightBtDo() {
                                                mContext.startActivity(new Intent(mContext, GotojihuomaActivity.class));
                                            }

                                            @Override
                                            public void leftBtDo() {
                                            }
                                        }.show();
                                    }
                                } else if (functionInfo.getFid().equals("3000")) {
                                    mContext.startActivity(new Intent(mContext, IntegralExchangeActivity.class));
                                }  else if (functionInfo.getFid().equals("5200")) {
                                    mContext.startActivity(new Intent(mContext, WealthActivity.class));
                                }

                            } else if (TextUtils.equals(psamStatus, "01")) {
                                // 表示未绑定设备
                                diaLogShow = new DiaLogShow(mContext, "提示",
                                        "您未绑定设备，请先绑定设备",
                                        activity.getResources().getString(R.string.cancel),
                                        activity.getResources().getString(R.string.confirm)) {
                                    @Override
                                    public void rightBtDo() {

                                        // MachineActiveActivity is in this same package, which is
                                        // why it has no import.
                                        activity.startActivity(new Intent(activity, MachineActiveActivity.class));

                                    }

                                    @Override
                                    public void leftBtDo() {

                                    }
                                };
                                // Like the super-auth prompt, this one can be closed only through
                                // its buttons.
                                diaLogShow.setCanceledOnTouchOutside(false);
                                diaLogShow.show();
                            }
                        }
                    }


                }
            }
        });

    }


    /**
     * Tells the user their debit card is still under review. The dialog is built once and shown
     * only when it is not already visible.
     */
    private void gotobankCardShow(final AbsContentActivity activity){

        if(mDialogGoBankCard == null){
            mDialogGoBankCard = new DiaLogShow(
                    mContext,
                    activity.getResources().getString(R.string.tip),
                    "您的储蓄卡正在审核中，请稍后再试！",
                    "去查看") {
                @Override
                public void rightBtDo() {

                }

                @Override
                public void leftBtDo() {
                    // Opens the bank-card screen with start_page 2. This navigation sits in
                    // leftBtDo, and rightBtDo is empty.
                    mContext.startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class).putExtra("start_page", 2));
                }
            };
        }

        if(!mDialogGoBankCard.isShowing()){
            mDialogGoBankCard.show();
        }
    }

    /**
     * 违章查询
     *
     * @param activity
     */
    private void requestWZCarDate(final AbsContentActivity activity) {
        activity.showProgress(null);
        final OutPacketgetPlateViolationStatEntity outPacket = new OutPacketgetPlateViolationStatEntity();
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        activity.startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                activity.dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetPlateViolationStatEntity rp = (InPacketgetPlateViolationStatEntity) activity.getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (activity.praseResult(rp)) {
                    InPacketgetPlateViolationStatBody body = rp.getResponsebody();
                    if (body.getIsFirstAppend().equals("1")) {
                        Intent intent = new Intent(mContext, WeiZhangAddCarActivity.class);
                        intent.putExtra("main_to_add_car", 1);

                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WeiZhangReplacePayActivity.class);
                        Bundle bundle = new Bundle();
                        // The reply body travels as a Serializable under "main_to_wz_car". The
                        // receiving screen reads it from there rather than requesting it again.
                        bundle.putSerializable("main_to_wz_car", body);
                        intent.putExtras(bundle);

                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Walks BankApp.functionModel in order and builds one section per model with a handled style.
     * A null model or an empty style is skipped. Styles 4, 5, 6 and 7 add their view to container
     * in list order. Each style needs a non-empty functionDetail, and an unknown style is ignored.
     */
    private void init4Layout(View view) {
        container = (LinearLayout) view.findViewById(R.id.fragment_first_container);
        // The listeners below capture this list reference and an index copy. If
        // BankApp.functionModel is later replaced, they still read the old list.
        final List<FunctionModel> functionModels = BankApp.functionModel;
        if (functionModels != null && functionModels.size() >= 1) {
            for (int i = 0; i < functionModels.size(); i++) {
                if (functionModels.get(i) == null || TextUtils.isEmpty(functionModels.get(i).getStyle())) {
                    continue;
                }
                switch (functionModels.get(i).getStyle()) {
                    case "4"://办理信用卡
                        if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                            creditcardApplyforView = new CreditcardApplyforView1(getActivity(), container);
                            creditcardApplyforView.setApplyForCardTitle(functionModels.get(i).getDisplayName());
                            creditcardApplyforView.setMore(functionModels.get(i).getSecondDisplayName());
                            CreditCardApplyforAdapter creditCardApplyforAdapter = new CreditCardApplyforAdapter(getActivity(), functionModels.get(i).getFunctionDetail());
                            creditcardApplyforView.setAdapter(creditCardApplyforAdapter);
                            // The final copy of i lets each listener find its own model, because
                            // the loop variable cannot be captured.
                            final int finalI = i;
                            creditcardApplyforView.setMoreClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(functionModels.get(finalI).getWebviewUrl())) {
                                        go2Webview(functionModels.get(finalI).getWebviewUrl());
                                    }
                                }
                            });
                            creditcardApplyforView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The position indexes the model's functionDetail, and
                                    // go2Webview ignores an item with an empty URL.
                                    go2Webview(functionModels.get(finalI).getFunctionDetail().get(position).getWebviewUrl());
                                }
                            });
                            if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                                container.addView(creditcardApplyforView);
                            }
                        }
                        break;
                    case "5":
                        if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                            cardEvaluateView = new CardEvaluateView1(getActivity(), container);
                            CardEvaluateAdapter cardEvaluateAdapter = new CardEvaluateAdapter(getActivity(), functionModels.get(i).getFunctionDetail());
                            cardEvaluateView.setAdapter(cardEvaluateAdapter);
                            // The default index comes from the model, so the server chooses which
                            // item the view starts on.
                            cardEvaluateView.setDefaultIndex(functionModels.get(i).getDefaultIndex());
                            cardEvaluateView.setCardEvaluateTitle(functionModels.get(i).getDisplayName());
                            cardEvaluateView.setCardEvaluateMore(functionModels.get(i).getSecondDisplayName());
                            final int finalI1 = i;
                            cardEvaluateView.setMoreClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(functionModels.get(finalI1).getWebviewUrl())) {
                                        go2Webview(functionModels.get(finalI1).getWebviewUrl());
                                    }
                                }
                            });
                            cardEvaluateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    go2Webview(functionModels.get(finalI1).getFunctionDetail().get(position).getWebviewUrl());
                                }
                            });
                            if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                                container.addView(cardEvaluateView);
                            }
                        }
                        break;
                    case "6"://信用贷
                        if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                            xinyongdaiView = new XinyongdaiView(getActivity(), container);
                            xinyongdaiView.setDefaultIndex(functionModels.get(i).getDefaultIndex());
                            xinyongdaiView.setXinyongdaiTitle(functionModels.get(i).getDisplayName());
                            xinyongdaiView.setXinyongdaiMore(functionModels.get(i).getSecondDisplayName());
                            // The loan-style adapter gets 0.6 of countGridSize, matching the like
                            // grid.
                            MainFristFragmentXinyongdaiAdapter mainFristFragmentXinyongdaiAdapter = new MainFristFragmentXinyongdaiAdapter(getActivity(), functionModels.get(i).getFunctionDetail(), (int) (countGridSize * 0.6), true);
                            final int finalI2 = i;
                            xinyongdaiView.setMoreClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No empty check is needed here, because go2Webview already
                                    // ignores an empty URL.
                                    go2Webview(functionModels.get(finalI2).getWebviewUrl());
                                }
                            });
                            xinyongdaiView.setXinyongdaiMv(mainFristFragmentXinyongdaiAdapter, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    go2Webview(functionModels.get(finalI2).getFunctionDetail().get(position).getWebviewUrl());

                                }

                            });
                            if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                                container.addView(xinyongdaiView);
                            }
                        }
                        break;
                    case "7"://保险
                        if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                            insuranceView = new InsuranceView(getActivity(), container);
                            insuranceView.setDefaultIndex(functionModels.get(i).getDefaultIndex());
                            insuranceView.setInsuranceTitle(functionModels.get(i).getDisplayName());
                            insuranceView.setMore(functionModels.get(i).getSecondDisplayName());
                            final int finalI3 = i;
                            insuranceView.setMoreClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go2Webview(functionModels.get(finalI3).getWebviewUrl());
                                }

                            });
                            if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {

                                insuranceView.setAdapter(functionModels.get(i).getFunctionDetail(), 0);

                                final int finalI4 = i;
                                // Insurance items report their position through InsuranceView's
                                // own listener. The position still indexes functionDetail.
                                insuranceView.setOnItemClickListener(new InsuranceView.onItemClickListener() {
                                    @Override
                                    public void onItemClick(int viewId, int position) {
                                        go2Webview(functionModels.get(finalI4).getFunctionDetail().get(position).getWebviewUrl());
                                    }
                                });
                                container.addView(insuranceView);
                            }
                        }
                        break;
                    case "9"://贷款
                        if (functionModels.get(i).getFunctionDetail() != null && functionModels.get(i).getFunctionDetail().size() > 0) {
                            final int finalI9 = i;
                            Log.d("bean", "functionModels.get(i).getDisplayName():" + functionModels.get(i).getDisplayName());
                            // Style 9 builds a LoanView, fills it through updateData and wires its
                            // item and more clicks to the model's URLs.
                            loanView = new LoanView(getActivity(), container);

                            // The loan title is set only when the model has a display name, so an
                            // empty name keeps the view's own title.
                            if (!TextUtils.isEmpty(functionModels.get(i).getDisplayName())) {
                                loanView.setInsuranceTitle(functionModels.get(i).getDisplayName());
                            }

                            loanView.setMore(functionModels.get(i).getSecondDisplayName());
                            loanView.updateData(functionModels.get(i).getFunctionDetail());

                            loanView.getLoanViewAdapter().setOnItemClickListener(new LoanViewAdapter.OnItemClickListener() {
                                                                                     @Override
                                                                                     public void onClick(int position) {
                                                                                         go2Webview(functionModels.get(finalI9).getFunctionDetail().get(position).getWebviewUrl());
                                                                                     }
                                                                                 });
                            final int finalI10 = i;
                            loanView.setMoreClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    go2Webview(functionModels.get(finalI10).getWebviewUrl());
                                }
                            });


                        }
                        break;

                }
            }
        }
    }

    /**
     * A null or empty URL is ignored. WebViewActivity reads the address from the extra named by
     * its own simple class name.
     */
    private void go2Webview(String url) {
        if (!TextUtils.isEmpty(url)) {
            getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(), url));
        }
    }

    //获取公告

    private List<NoticeIntroduction> noticeList = new ArrayList<>();

    /**
     * Delivered on the main thread because it changes views. Exactly one notice shows the marquee
     * with its left icon and text. Two or more notices fill the flipper with one row each. A null
     * or empty list hides the whole banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(InPacketgetNoticeListOrdersBody body) {

        if (noticeList != null) {
            noticeList.clear();
        }
        // The field now points at the body's own list, and the click handlers read it when tapped,
        // not when built.
        noticeList = body.getNoticeList();
        if (noticeList != null && noticeList.size() == 1) {
            line.setVisibility(View.VISIBLE);
            flipper.setVisibility(View.GONE);
            mvFirst.setContent(noticeList.get(0).getContent());
            mvFirst.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.VISIBLE);
            // continueRoll restarts the marquee scroll with the new content.
            mvFirst.continueRoll();
            mvFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), UserMessageCenterDetil.class);
                    intent.putExtra(UserMessageCenterDetil.KEY_DETIL, noticeList.get(0).getNoticeId());
                    startActivity(intent);
                }
            });
        } else if (noticeList != null && noticeList.size() > 0) {
            line.setVisibility(View.VISIBLE);
            flipper.setVisibility(View.VISIBLE);
            mvFirst.setVisibility(View.GONE);
            iv_left.setVisibility(View.GONE);
            tv_left.setVisibility(View.GONE);
            // Old rows are removed first, so a repeated event does not stack rows in the flipper.
            flipper.removeAllViews();

            for (int i = 0; i < noticeList.size(); i++) {
                View ll_content = View.inflate(getActivity(), R.layout.flip_item_text_view, null);

                // These fields are overwritten for each row and end up holding the last row's
                // views. Each row's handler uses its finalI index instead.
                llContainer = ll_content.findViewById(R.id.ll_container);
                tvTitle = ll_content.findViewById(R.id.tv_title);
                ivImage = ll_content.findViewById(R.id.iv_image);
                tvContent = ll_content.findViewById(R.id.tv_content);
                tvTitle.setText(noticeList.get(i).getTitle());
                tvContent.setText(noticeList.get(i).getContent());

                final int finalI = i;
                llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UserMessageCenterDetil.class);
                        intent.putExtra(UserMessageCenterDetil.KEY_DETIL, noticeList.get(finalI).getNoticeId());
                        startActivity(intent);
                    }
                });
                flipper.addView(ll_content);

            }
        } else {
            mvFirst.setVisibility(View.GONE);
            iv_left.setVisibility(View.GONE);
            tv_left.setVisibility(View.GONE);
            flipper.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

        }
    }


    /**
     * updateMenuData is a no-op unless an icon edit set the flag. Adverts are rebuilt on every
     * resume, so advert data changed elsewhere shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateMenuData();
        refreshView();
        initAdvantise(mView);


    }

    @Override
    public void refreshView() {

    }

    private LinearLayout container;

    /**
     * Merges two advert groups into matching image and URL lists. Adverts of the DDF type are
     * appended in order, and login adverts are each inserted at index 0, so they come first in
     * reverse order. For example, DDF [A, B] and login [X, Y] give images [Y, X, A, B]. allList is
     * appended in arrival order, giving [A, B, X, Y].
     */
    private void initAdvantise(View view) {

        final List<String> url = new ArrayList<>();

        // The map values are cast without checks. A missing type gives a null list, which the null
        // checks below treat as empty.
        List<adverList> list = (List<adverList>) AdverList.getMap().get(AdverType.AdverDDF.getId());
        List<adverList> loginList = (List<adverList>) AdverList.getMap().get(AdverType.AdverLogin.getId()); // 广告的登陆
        List<adverList> allList = new ArrayList<>();
        allList.clear();

        final List<String> listString = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (adverList adverListEntity : list) {
                listString.add(adverListEntity.getImageUrl());
                url.add(adverListEntity.getContentUrl());
                allList.add(adverListEntity);
            }
        }
        if (loginList != null && loginList.size() > 0) {
            for (adverList adverListEntity : loginList) {
                listString.add(0, adverListEntity.getImageUrl());
                url.add(0, adverListEntity.getContentUrl());
                allList.add(adverListEntity);
            }
        }

        FrameLayout parent = (FrameLayout) view.findViewById(R.id.page_me_advantview);
        // With no images, no adapter is built, and any adapter from an earlier call stays.
        if (listString != null && listString.size() > 0) {
            mAdvantAdapter = new AdvantViewPaggerFirstAdapter(getActivity(), listString, parent, url, allList, mFragment);
            mAdvantAdapter.setonContentClickListener(new AdvantViewPaggerFirstAdapter.onContentClickListener() {
                @Override
                public void Onclick(View view, int postin) {
                    // A tap looks up its URL by position and skips an empty one. A URL containing
                    // "cardSwiping" goes through requestVip. Any other URL opens WebViewActivity
                    // directly.
                    if (StringUtil.isNotEmpty(url.get(postin))) {

                        if (url.get(postin).toString().contains("cardSwiping")) {
                            requestVip(url.get(postin));

                        } else {
                            getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(), url.get(postin)));
                        }
                    }
                }
            });

        }


    }


    /**
     * Repeats the VIP tap flow for an advert. It checks login, asks for member VIP info, sends
     * non-members to the real-name and bank-card checks, and opens the advert URL with the member
     * query added for isVip "1" or "2".
     */
    private void requestVip(final String url) {

        if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {

            showProgress(null);
            final OutPacketgetMemberVipInfoEntity outPacket = new OutPacketgetMemberVipInfoEntity();
            outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            ((AbsContentActivity) getActivity()).startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse: " + response);
                    dismissDialog();
                    InPacketgetMemberVipInfoEntity rp = (InPacketgetMemberVipInfoEntity) ((AbsContentActivity) getActivity()).getInPacketEntity(outPacket.getFunctionName(), response.toString());
                    if (((AbsContentActivity) getActivity()).praseResult(rp)) {
                        InPacketgetMemberVipInfoBody responsebody = rp.getResponsebody();
                        String isVip = responsebody.getIsVip();
                        /**
                         * isVip：
                         * 0 非会员
                         * 1个人会员
                         * 2企业会员
                         */
                        List<InPacketgetMemberVipInfoBody.ListBean> list = responsebody.getList();
                        switch (isVip) {
                            case "0":
                            case "-1":
                                //非会员
                                String ifCertification = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();
                                //是否实名认证
                                Log.d(TAG, "ifCertification:" + ifCertification);
                                if (ifCertification.equals("1")) {
                                    //实名认证成功
                                    //请求银行卡
                                    FunctionList functionList = null;
                                    // As on the VIP entry, non-members are checked against the
                                    // first home entry, so that entry's fid decides where a found
                                    // card leads.
                                    functionList = fristMenuList.get(0);
                                    requestEnchashment((AbsContentActivity) mContext, functionList);
                                } else {
                                    checkRealName((AbsContentActivity) mContext, true, false);
                                }
                                break;
                            case "1":  //个人会员
                            case "2": // 企业会员
                                if (!TextUtils.isEmpty(url)) {
                                    String url1 = url;
                                    url1 = url1 + "?isVipType=" + responsebody.getIsVipType();
                                    url1 = url1 + "&isVip=" + isVip + "&rate=";
                                    if (list != null) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i) != null) {
                                                url1 = url1 + list.get(i).getRateDesc() + ",";
                                            }
                                        }
                                    }
                                    // This is the same trimming as the VIP entry. A trailing comma
                                    // is dropped after the rates; with none, "&rate=" is kept
                                    // whole. The "?" is appended directly, so the advert URL must
                                    // not already carry a query.
                                    String substring = url1.endsWith(",") ? url1.substring(0, url1.length() - 1) : url1;
                                    Log.d(TAG, "tag-n debug -----------------------------" + substring);

                                    go2Webview(substring);
                                }
                                break;
                        }
                    }
                }
            });
        } else {
            //没有登录
            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        }

    }


    /**
     * Keeps entries whose isEnabled is 1. It drops native entries (openMode "1") whose fid
     * IsInitFunction does not accept, and keeps web-mode entries and those with a null openMode.
     * For example, [A enabled web, B disabled, C enabled native unknown] gives [A]. A null or
     * empty input returns an empty list, never null.
     */
    private List<FunctionList> checkLocalFunction(List<FunctionList> meInteMenuList) {
        List<FunctionList> functionList = new ArrayList<>();
        if (meInteMenuList != null && meInteMenuList.size() > 0) {
            for (FunctionList appList : meInteMenuList) {
                if (appList.getIsEnabled() != 1) {
                    continue;
                } else if (appList.getOpenMode() != null && appList.getOpenMode().equals("1") && !IconNum.isInitFunction(appList.getFid())) {
                    continue;
                }
                functionList.add(appList);
            }
        }
        return functionList;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, so mView is checked first. Becoming visible
        // rebuilds the adverts.
        if (isVisibleToUser && mView != null) {
            Log.d("setUserVisibleHint", " isdoing:" + isVisibleToUser);
            initAdvantise(mView);
        } else {
            Log.d("setUserVisibleHint", " isdoing" + isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the advert pager is rebuilt. Hiding it only logs.
        if (hidden) {
            System.out.println("界面不可见");
        } else {
            System.out.println("界面可见");
            initAdvantise(mView);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only a MainPageActivity host is asked for notices. Under any other host a pull-to-refresh
     * fetches nothing.
     */
    public void getNoticeList() {
        if (getActivity() instanceof MainPageActivity) {
            ((MainPageActivity) getActivity()).requestdata();
        }

    }


}
