/*
 * Shows a grid of convenience-service entries and opens the activity tied to the tapped one.
 * onCreate builds the MenuInfo list (icon, label, target activity class) and its adapter before
 * any view exists. onCreateView then inflates the layout, prepares a dialog and binds the grid to
 * that adapter. A click maps its position back into the same list. The balance entry gets an extra
 * marking the action, the lottery entry shows the dialog instead of navigating, and every other
 * entry starts its activity for a result.
 */
package com.pridalia.imobpay.convenience;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.tongyi.zhangguibao.ruiyinxin.R;
import com.pridalia.imobpay.adapter.MenusAdapter;
import com.pridalia.imobpay.bean.MenuInfo;
import com.pridalia.imobpay.convenience.redenvelope.RedEnvelope_Scene_HomePage;
import com.pridalia.imobpay.dialog.DevelopingDialog;

import java.util.ArrayList;

public class ConvenienceServicesFragment extends Fragment {
    GridView menus;
    View view;
    /**
     * Rebuilt on each click, so it only ever holds the intent for the most recent tap.
     */
    Intent intent = null;
    MenusAdapter adapter;
    ArrayList<MenuInfo> menulist;
    /**
     * Recreated each time the view is created, and shown only when the lottery entry is tapped.
     */
    Dialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list and adapter must exist before onCreateView runs, because initListView binds
        // this adapter to the grid.
        initMenuList();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.convenience_services_fragment, container, false);
        // Cancelable, so the user can dismiss it with the back key instead of only through the
        // dialog's own controls.
        dialog = new DevelopingDialog(getActivity(), R.style.mydialog);
        dialog.setCancelable(true);
        initListView();
        return view;
    }

    public void initMenuList() {
        menulist = new ArrayList<MenuInfo>();
        // 余额查询
        menulist.add(new MenuInfo(R.drawable.menuiv_cardbalance, getResources().getString(R.string.balance_inquiry), Swiper.class));
        // 信用卡还款
        menulist.add(new MenuInfo(R.drawable.menuiv_creditcard, getResources().getString(R.string.credit_card_payments), CreditCardList.class));
        // 手机充值
        menulist.add(new MenuInfo(R.drawable.menuiv_mobilerechargee, getResources().getString(R.string.mobile_recharge), MobileRecharge.class));
        // 转账汇款
        menulist.add(new MenuInfo(R.drawable.menuiv_transfer, getResources().getString(R.string.transfer_remittance), TransferCardList.class));
        // Q币充值
        menulist.add(new MenuInfo(R.drawable.menuiv_qcoin, getResources().getString(R.string.q_currency_recharge), QCoinRecharge.class));
        // 红包
        menulist.add(new MenuInfo(R.drawable.menuiv_redenvelope, getResources().getString(R.string.title_redenvelope), RedEnvelope_Scene_HomePage.class));
        // 流量充值
        menulist.add(new MenuInfo(R.drawable.menuiv_flow, getResources().getString(R.string.flow_recharge), Flow.class));
        // 加油充值
        menulist.add(new MenuInfo(R.drawable.menuiv_refuel, getResources().getString(R.string.title_refuel_recharge), RefuelRecharge.class));
        // 支付宝充值
        menulist.add(new MenuInfo(R.drawable.menuiv_alipay, getResources().getString(R.string.alipay_recharge), Alipay.class));
        // 彩票
        menulist.add(new MenuInfo(R.drawable.menuiv_lottery, getResources().getString(R.string.lottery_ticket), LotteryTicket.class));
        // 京东充值
        menulist.add(new MenuInfo(R.drawable.menuiv_jd, getResources().getString(R.string.jd_currency_recharge), JDRecharge.class));
        // 苏宁充值
        menulist.add(new MenuInfo(R.drawable.menuiv_suning, getResources().getString(R.string.title_suning_recharge), SUNINGRecharge.class));
        // 亚马逊
        menulist.add(new MenuInfo(R.drawable.menuiv_amazon, getResources().getString(R.string.title_ymx_recharge), YMXRecharge.class));
        // 一号店充值
        menulist.add(new MenuInfo(R.drawable.menuiv_yhd, getResources().getString(R.string.title_no1_recharge), NO1Recharge.class));
        // 盛大游戏充值
        menulist.add(new MenuInfo(R.drawable.menuiv_shengda, getResources().getString(R.string.title_sd_recharge), SDRecharge.class));
        // 博客充值
        menulist.add(new MenuInfo(R.drawable.menuiv_boke, getResources().getString(R.string.title_bk_recharge), BKRecharge.class));
        menulist.add(new MenuInfo(R.drawable.menuiv_shiji, getResources().getString(R.string.title_sjtc_recharge), SJTCRecharge.class));
        // 光宇充值
        menulist.add(new MenuInfo(R.drawable.menuiv_guangyu, getResources().getString(R.string.title_gy_recharge), GYRecharge.class));
        // 完美充值
        menulist.add(new MenuInfo(R.drawable.menuiv_wanmei, getResources().getString(R.string.title_wm_recharge), WMRecharge.class));
        // The adapter is given this same list object, so insertion order above is the grid order,
        // and click positions index straight into menulist.
        adapter = new MenusAdapter(getActivity(), menulist);
    }

    public void initListView() {
        // Depends on view having been inflated first, which onCreateView does before calling this
        // method.
        menus = (GridView) view.findViewById(R.id.menus);
        menus.setAdapter(adapter);
        // A transparent selector suppresses the grid's default pressed highlight behind tapped
        // entries.
        menus.setSelector(new ColorDrawable(Color.TRANSPARENT));
        menus.setLongClickable(false);
        // 设置条目点击事件监听：当用户点击指定某个条目时，则执行监听器中的onItemClick方法
        menus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // parent 代表当前item条目所在的GridView
            // view 代表当前被点击的条目视图
            // position 代表当前被点击条目的位置(以0开始)
            // id 代表当前被点击条目的id
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes menulist directly; for example, tapping position 0 targets
                // the first entry's class, balance inquiry.
                intent = new Intent(getActivity(), menulist.get(position).getLink());
                // Special cases are matched by label text rather than by position, so reordering
                // the entries does not change which one receives extra handling.
                if (getResources().getString(R.string.balance_inquiry).equals(menulist.get(position).getLinkname())) {
                    // The target activity can read this extra to tell a balance request apart from
                    // other uses.
                    intent.putExtra("ActionType", "balance");
                } else if (getResources().getString(R.string.lottery_ticket).equals(menulist.get(position).getLinkname())) {
                    // The lottery entry's intent is built but never started; the dialog is shown
                    // instead.
                    dialog.show();
                    return;
                }
                // The started activity's result is delivered back to this fragment under request
                // code 8888.
                startActivityForResult(intent, 8888);
            }
        });
    }
}
