/*
 * Shows one bank's service contacts in up to three sections: credit, deposit and common. onCreate
 * reads the bank id, name, card type code and optional CardInfo from the arguments. onCreateView
 * queries BankServiceDao and turns each active service's content into a group. It drops
 * common-service items meant for another mobile operator and hides sections that do not fit the
 * card category. Each remaining list gets a BankServiceAdapter, and addServiceSection inflates a
 * header plus one row per item. If every list ends up empty, a toast is shown and the fragment
 * pops itself.
 */
package com.torrizo.safebox.fragment.tabtwo;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.safebox.R;
import com.torrizo.safebox.base.BaseFragment;
import com.torrizo.safebox.data.CardType;
import com.torrizo.safebox.data.db.dao.BankServiceDao;
import com.torrizo.safebox.data.db.dao.BankServiceParser;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.data.model.service.BankService;
import com.torrizo.safebox.data.model.service.BankServiceContent;
import com.torrizo.safebox.data.model.service.BankServiceGroup;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示银行服务 Fragment
 */
public class BankServiceFragment extends BaseFragment {
    // 信用卡相关控件
    private LinearLayout creditLayout;
    // 储蓄卡相关控件
    private LinearLayout depositLayout;
    // 卡类不区分相关控件
    private LinearLayout otherLayout;

    private BankServiceAdapter cardAdapter;
    private BankServiceAdapter depositAdapter;
    private BankServiceAdapter mixedAdapter;
    private String bankName;
    int bankId;
    private List cardServices = null;
    private List depositServices = null;
    private List allServices = null;

    private View rootView3;
    /**
     * Stays -1 when the arguments carry no card_type. onCreate maps it to cardCategory through
     * CardType.fromCode.
     */
    private int cardType = -1;
    private CardType cardCategory;
    CardInfo cardInfo;


    @Override
    public final void onPageShown() {

    }

    @Override
    public final void onPageHidden() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The bank list's item listener supplies only bank_id and bank_name, so on that path
            // card_type falls back to -1 and cardInfo stays null.
            bankId = args.getInt("bank_id", 0);
            bankName = args.getString("bank_name");
            cardType = args.getInt("card_type", -1);
            // cardCategory decides below which sections are hidden. When fromCode yields null, no
            // section is hidden.
            cardCategory = CardType.fromCode(cardType);
            // The instanceof test is false for a missing or differently typed entry, which leaves
            // cardInfo null.
            if (args.getSerializable("cardInfo") instanceof CardInfo) {
                cardInfo = (CardInfo) args.getSerializable("cardInfo");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 加载显示银行服务界面
        rootView3 = inflater.inflate(R.layout.layout_two_bankservice, null, false);

        titleLayout = (TitleLayout) rootView3.findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.color.title_background);
        titleLayout.showLeftIcon(R.drawable.icon_arrow_down);
        // The left title icon acts as back, with ServiceBackClickListener holding this fragment.
        titleLayout.getLeftContainer().setOnClickListener(new ServiceBackClickListener(this));

        titleLayout.setTitle(bankName);

        creditLayout = (LinearLayout) rootView3.findViewById(R.id.two_bank_credit_section_id);
        depositLayout = (LinearLayout) rootView3.findViewById(R.id.two_bank_deposit_section_id);
        otherLayout = (LinearLayout) rootView3.findViewById(R.id.two_bank_other_section_id);

        // 查询银行服务信息
        List<BankService> bankservices = BankServiceDao.queryServices(getActivity(), bankId);
        // groups stays null when the query returns null or nothing, so the first section's list is
        // null as well.
        List<BankServiceGroup> groups = null;
        if ((bankservices != null) && (!bankservices.isEmpty())) {
            groups = new ArrayList<BankServiceGroup>();
            for (BankService bankservice : bankservices) {
                List<BankServiceContent> items = new ArrayList<BankServiceContent>();
                // Only services with status 1 become groups; all others are skipped.
                if (bankservice.getStatus() == 1) {
                    String ss = bankservice.getContent();
                    if (!AppUtils.isBlank(ss)) {
                        // 转换为 BankServiceContent
                        BankServiceContent[] contents = BankServiceParser.parseContents(ss);
                        // A service whose content parses to nothing adds no group, so groups can
                        // end up empty but not null.
                        if ((contents != null) && (contents.length != 0)) {
                            for (int i = 0; i < contents.length; i++) {
                                items.add(contents[i]);
                            }
                            BankServiceGroup g = new BankServiceGroup();
                            g.setServiceType(bankservice.getServiceType());
                            // The group's title comes from its first parsed content, and all
                            // parsed contents, in order, become its items.
                            g.setTitle(contents[0].getTitle());
                            g.setContents(items);
                            groups.add(g);
                        }
                    }
                }
            }
        }
        // 信用卡服务
        cardServices = groups;
        // 储蓄卡 服务
        depositServices = BankServiceParser.groupServices(bankservices);
        // 混合服务
        allServices = BankServiceParser.groupContents(BankServiceDao.queryCommonServices(getActivity(), bankId));

        // 获取运营商 类型 1移动，2联通，3电信，0其他
        TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // 针对运营商过滤数据
        String imsi = AppUtils.nullToEmpty(manager.getSubscriberId());
        // type stays 0 when getSubscriberId gave null (turned into an empty string above) or an
        // unlisted prefix, and with 0 no item is removed. For example, an IMSI starting 46007
        // passes the first test and yields 1.
        int type = 0;
        if (imsi.startsWith("46000") ||
                imsi.startsWith("46002") || imsi.startsWith("46007")) {
            type = 1;
        } else if (imsi.startsWith("46001")) {
            type = 2;
        } else if (imsi.startsWith("46003")) {
            type = 3;
        }
        if (allServices != null) {
            Iterator<BankServiceGroup> iterator = allServices.iterator();
            while (iterator.hasNext()) {
                BankServiceGroup group = iterator.next();
                List<BankServiceContent> contents = group.getContents();
                if (contents != null) {
                    Iterator<BankServiceContent> itemiterator = contents.iterator();
                    while (itemiterator.hasNext()) {
                        BankServiceContent bscontent = itemiterator.next();
                        // For types 1 to 3, an item is kept only if its operator equals type or is
                        // 0. With type 2, items with operators 0, 1 and 2 keep the first and
                        // third.
                        if (type == 1) {
                            if ((bscontent.getOperator() != 1) && (bscontent.getOperator() != 0)) {//移除不是该运营商的号码
                                // Removal goes through the iterator, which lets items be dropped
                                // mid-loop without a ConcurrentModificationException.
                                itemiterator.remove();
                            }
                        } else if (type == 2) {
                            if ((bscontent.getOperator() != 2) && (bscontent.getOperator() != 0)) {
                                itemiterator.remove();
                            }
                        } else if (type == 3) {
                            if ((bscontent.getOperator() != 3) && (bscontent.getOperator() != 0)) {
                                itemiterator.remove();
                            }
                        }
                    }
                    // A group left with no items, or with a null item list, is removed from
                    // allServices entirely.
                    if (contents.size() == 0)
                        iterator.remove();
                } else {
                    iterator.remove();
                }
            }
        }
        // 根据卡类型隐藏不相关的分区
        if (this.cardCategory != null) {
            // CREDIT hides the deposit section, DEPOSIT the credit section, each dropping that
            // list. OTHER hides all three and drops every list, which leads to the empty-result
            // path below.
            if (this.cardCategory == CardType.CREDIT) {
                depositLayout.setVisibility(View.GONE);
                depositServices = null;
            } else if (this.cardCategory == CardType.DEPOSIT) {
                creditLayout.setVisibility(View.GONE);
                cardServices = null;
            } else if (this.cardCategory == CardType.OTHER) {
                creditLayout.setVisibility(View.GONE);
                depositLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.GONE);
                allServices = null;
                depositServices = null;
                cardServices = null;
            }
        }

        // 数据源
        mixedAdapter = new BankServiceAdapter(this, getActivity(), allServices, 1);
        cardAdapter = new BankServiceAdapter(this, getActivity(), cardServices, 0);
        depositAdapter = new BankServiceAdapter(this, getActivity(), depositServices, 0);

        // 显示分区
        addServiceSection(mixedAdapter, otherLayout, 3);
        addServiceSection(cardAdapter, creditLayout, 1);
        addServiceSection(depositAdapter, depositLayout, 2);

        // 显示无效提示
        if (((cardServices == null) || (cardServices.size() == 0)) &&
                ((depositServices == null) || (depositServices.size() == 0)) &&
                ((allServices == null) || (allServices.size() == 0))) {
            AppUtils.showToastText(getActivity(), false, "暂无此类卡银行联系方式");
            // popFragment runs while the view is still being created, and rootView3 is returned
            // regardless.
            popFragment();
        }
        return rootView3;
    }

    /**
     * 添加分区
     */
    private void addServiceSection(BankServiceAdapter adapter, LinearLayout container, int type) {
        // A null container skips the whole section, header and rows alike.
        if (container != null) {
            // With no items, the container is hidden instead of getting a header, and the row loop
            // below then adds nothing.
            if (adapter.getCount() > 0) {
                View section = getActivity().getLayoutInflater().inflate(R.layout.layout_two_bank_section, null);
                TextView dateTextView = (TextView) section.findViewById(R.id.two_section_title_id);
                // The title's existing LayoutParams object is changed in place before the header
                // is attached, so its left gravity takes effect when the section is laid out.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateTextView.getLayoutParams();
                params.gravity = Gravity.LEFT;
                // Any type other than 1, 2 or 3 leaves the inflated title text unchanged.
                switch (type) {
                    case 1:
                        dateTextView.setText(R.string.str_credit_card_title);
                        break;
                    case 2:
                        dateTextView.setText(R.string.str_deposit_card_title);
                        break;
                    case 3:
                        dateTextView.setText(R.string.str_card_section_title);
                        break;
                }
                container.addView(section, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                container.setVisibility(View.GONE);
            }
            // 添加服务项
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is a fresh view built without a convert view or parent. It gets a
                // listener holding this adapter and the row's index, so a tap can find its item.
                View convertView = adapter.getView(i, null, null);
                if (convertView != null) {
                    convertView.setOnClickListener(new BankServiceItemClickListener(this, adapter, i));
                    container.addView(convertView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public final void onEvent(int eventId, Bundle data, Object obj) {
    }
}
