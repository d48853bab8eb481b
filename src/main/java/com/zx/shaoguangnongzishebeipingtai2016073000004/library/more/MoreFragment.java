/*
 * Builds the "More" screen from a layout with four fixed shortcut rows (scan, shake, nearby,
 * search), an update-check label, and a pool of 49 text slots that are filled in a fixed order
 * with one entry per module switched on in AppData's module config. The fixed views share one
 * click listener. Each filled slot gets its own listener that opens the module's class: directly
 * if it is an Activity, otherwise through HomeIntentActivity by class name. Results from the scan
 * and shake screens come back through onActivityResult. Update checks report back through the
 * UpdateCallback methods, and the title, back-button and share-button hooks configure the
 * MyFragment header.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.library.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.zx.shaoguangnongzishebeipingtai2016073000004.R;
import com.zx.shaoguangnongzishebeipingtai2016073000004.application.AppData;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.common.HomeIntentActivity;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.common.ProgressWebViewActivity;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.core.MyFragment;
import com.zx.shaoguangnongzishebeipingtai2016073000004.base.support.update.UpdateDialogHelper;
import com.zx.shaoguangnongzishebeipingtai2016073000004.entity.VersionInfo;

import unnamed.LogHelper;
import unnamed.NavigationState;
import unnamed.ShareHelper;
import unnamed.ToastHelper;
import unnamed.TransitionHelper;
import unnamed.UpdateCallback;
import unnamed.UpdateChecker;

/**
 * Registered as the UpdateCallback of every UpdateChecker it creates, so the checker's results
 * arrive in onUpdateAction and showMessage.
 */
public class MoreFragment extends MyFragment implements UpdateCallback {
	/**
	 * Fixed shortcut rows whose clicks are always handled by navClickListener; none of them is in
	 * the navItems pool.
	 */
	private RelativeLayout scanLayout, shakeLayout, nearbyLayout, searchLayout;
	private TextView updateCheckView, contactUsView, agentJoinView, faqView, versionText;
	/**
	 * Each of these labels is a slot in navItems; it shows nothing useful until addNavItem gives
	 * it text, an icon, a listener and VISIBLE.
	 */
	private TextView navText5, navText6, navText7, navText8, navText9, navText10, navText11, navText12, navText13, navText14, navText15,
			navText16, navText17, navText18, navText19, navText20, navText21, navText22, navText23, navText24, navText25,
			navText26, navText27, navText28, navText29, navText30, navText31, navText32, navText33, navText34, navText35,
			navText36, navText37, navText38, navText39, navText40, navText41, navText42, navText43, navText44, navText45,
			navText46, navText47, navText48, navText49, navText50;
	/**
	 * Slot pool in on-screen order. Index 0 to 2 hold the contact-us, agent-join and FAQ labels
	 * and index 3 to 48 hold navText5 to navText50, so module entries go into those three labels
	 * first.
	 */
	private TextView[] navItems = new TextView[49];
	/**
	 * Index of the last filled slot in navItems; -1 means no module entry has been placed yet.
	 * addNavItem increments it before use.
	 */
	private int navIndex = -1;
	/**
	 * Holds the checker from the most recent update-check tap, so onUpdateAction can read its
	 * version info later; it stays null until the first tap.
	 */
	private UpdateChecker updateChecker;

	/**
	 * Adds no state of its own; all view lookup and wiring is done in onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must be reset on every view creation, because onCreateView can run again for the same
		// fragment instance. Without the reset, the second pass would keep counting from the
		// previous total and run past the 49 slots.
		navIndex = -1;
		// Inflated with attachToRoot false, because the fragment framework attaches the returned
		// root itself.
		View root = inflater.inflate(R.layout.more_fragment, container, false);
		scanLayout = (RelativeLayout) root.findViewById(R.id.more_scan_relativelayout);
		shakeLayout = (RelativeLayout) root.findViewById(R.id.more_shake_relativelayout);
		nearbyLayout = (RelativeLayout) root.findViewById(R.id.more_nearby_relativelayout);
		searchLayout = (RelativeLayout) root.findViewById(R.id.more_search_relativelayout);
		// The update-check label is not placed in navItems, so its click always stays with
		// navClickListener.
		updateCheckView = (TextView) root.findViewById(R.id.textView_1);
		contactUsView = (TextView) root.findViewById(R.id.textView_2);
		agentJoinView = (TextView) root.findViewById(R.id.textView_3);
		faqView = (TextView) root.findViewById(R.id.textView_4);
		navText5 = (TextView) root.findViewById(R.id.textView_5);
		navText6 = (TextView) root.findViewById(R.id.textView_6);
		navText7 = (TextView) root.findViewById(R.id.textView_7);
		navText8 = (TextView) root.findViewById(R.id.textView_8);
		navText9 = (TextView) root.findViewById(R.id.textView_9);
		navText10 = (TextView) root.findViewById(R.id.textView_10);
		navText11 = (TextView) root.findViewById(R.id.textView_11);
		navText12 = (TextView) root.findViewById(R.id.textView_12);
		navText13 = (TextView) root.findViewById(R.id.textView_13);
		navText14 = (TextView) root.findViewById(R.id.textView_14);
		navText15 = (TextView) root.findViewById(R.id.textView_15);
		navText16 = (TextView) root.findViewById(R.id.textView_16);
		navText17 = (TextView) root.findViewById(R.id.textView_17);
		navText18 = (TextView) root.findViewById(R.id.textView_18);
		navText19 = (TextView) root.findViewById(R.id.textView_19);
		navText20 = (TextView) root.findViewById(R.id.textView_20);
		navText21 = (TextView) root.findViewById(R.id.textView_21);
		navText22 = (TextView) root.findViewById(R.id.textView_22);
		navText23 = (TextView) root.findViewById(R.id.textView_23);
		navText24 = (TextView) root.findViewById(R.id.textView_24);
		navText25= (TextView) root.findViewById(R.id.textView_25);
		navText26 = (TextView) root.findViewById(R.id.textView_26);
		navText27 = (TextView) root.findViewById(R.id.textView_27);
		navText28 = (TextView) root.findViewById(R.id.textView_28);
		navText29= (TextView) root.findViewById(R.id.textView_29);
		navText30 = (TextView) root.findViewById(R.id.textView_30);
		navText31 = (TextView) root.findViewById(R.id.textView_31);
		navText32 = (TextView) root.findViewById(R.id.textView_32);
		navText33 = (TextView) root.findViewById(R.id.textView_33);
		navText34 = (TextView) root.findViewById(R.id.textView_34);
		navText35 = (TextView) root.findViewById(R.id.textView_35);
		navText36 = (TextView) root.findViewById(R.id.textView_36);
		navText37 = (TextView) root.findViewById(R.id.textView_37);
		navText38 = (TextView) root.findViewById(R.id.textView_38);
		navText39 = (TextView) root.findViewById(R.id.textView_39);
		navText40 = (TextView) root.findViewById(R.id.textView_40);
		navText41 = (TextView) root.findViewById(R.id.textView_41);
		navText42 = (TextView) root.findViewById(R.id.textView_42);
		navText43 = (TextView) root.findViewById(R.id.textView_43);
		navText44 = (TextView) root.findViewById(R.id.textView_44);
		navText45 = (TextView) root.findViewById(R.id.textView_45);
		navText46 = (TextView) root.findViewById(R.id.textView_46);
		navText47 = (TextView) root.findViewById(R.id.textView_47);
		navText48 = (TextView) root.findViewById(R.id.textView_48);
		navText49 = (TextView) root.findViewById(R.id.textView_49);
		navText50 = (TextView) root.findViewById(R.id.textView_50);


		versionText = (TextView) root.findViewById(R.id.more_version);
		// The label text is the fixed prefix followed by whatever string that call returns.
		versionText.setText("当前版本："+com.beanu.arad.a.a.a_3.c());

		// navClickListener is a field initializer, so it is already set when the fragment is
		// constructed, even though it appears later in the class.
		scanLayout.setOnClickListener(navClickListener);
		shakeLayout.setOnClickListener(navClickListener);
		nearbyLayout.setOnClickListener(navClickListener);
		searchLayout.setOnClickListener(navClickListener);
		updateCheckView.setOnClickListener(navClickListener);
		// This listener and the one on contactUsView stay in effect only while no addNavItem call
		// reaches their slots (0 and 1). setOnClickListener replaces any earlier listener, so a
		// module entry placed there takes over the click.
		agentJoinView.setOnClickListener(navClickListener);
		// faqView is slot 2, so its FAQ handler is replaced as soon as three or more module
		// entries are added.
		faqView.setOnClickListener(navClickListener);
		contactUsView.setOnClickListener(navClickListener);

		// A module's slot depends on how many modules before it are enabled. For example, if
		// contact-us is off but agent-join and help are on, agent-join lands in slot 0
		// (contactUsView) and help in slot 1 (agentJoinView).
		navItems[0] = contactUsView;
		navItems[1] = agentJoinView;
		navItems[2] = faqView;
		navItems[3] = navText5;
		navItems[4] = navText6;
		navItems[5] = navText7;
		navItems[6] = navText8;
		navItems[7] = navText9;
		navItems[8] = navText10;
		navItems[9] = navText11;
		navItems[10] = navText12;
		navItems[11] = navText13;
		navItems[12] = navText14;
		navItems[13] = navText15;
		navItems[14] = navText16;
		navItems[15] = navText17;
		navItems[16] = navText18;
		navItems[17] = navText19;
		navItems[18] = navText20;
		navItems[19] = navText21;
		navItems[20] = navText22;
		navItems[21] = navText23;
		navItems[22] = navText24;
		navItems[23] = navText25;
		navItems[24] = navText26;
		navItems[25] = navText27;
		navItems[26] = navText28;
		navItems[27] = navText29;
		navItems[28] = navText30;
		navItems[29] = navText31;
		navItems[30] = navText32;
		navItems[31] = navText33;
		navItems[32] = navText34;
		navItems[33] = navText35;
		navItems[34] = navText36;
		navItems[35] = navText37;
		navItems[36] = navText38;
		navItems[37] = navText39;
		navItems[38] = navText40;
		navItems[39] = navText41;
		navItems[40] = navText42;
		navItems[41] = navText43;
		navItems[42] = navText44;
		navItems[43] = navText45;
		navItems[44] = navText46;
		navItems[45] = navText47;
		navItems[46] = navText48;
		navItems[47] = navText49;
		navItems[48] = navText50;


		// 联系我们
		if (AppData.getInstance().moduleConfig.isModule_contact_us()) {
			// The order of these checks is the order of the entries on screen, so reordering them
			// moves items between slots.
			addNavItem(getString(R.string.nav_indexAA), MoreContactUsActivity.class, R.drawable.more_icon_aa);
		}

		// 我要加盟
		if (AppData.getInstance().moduleConfig.isModule_agent_join()) {
			addNavItem(getString(R.string.nav_indexP), MoreAgentActivity.class, R.drawable.more_icon_p);
		}

		if (AppData.getInstance().moduleConfig.isModule_help()) {
			// Referenced directly as a class literal. Most entries below are loaded by name, so
			// the module can be absent from the build.
			addNavItem(getString(R.string.nav_indexO), MoreHelpFragment.class, R.drawable.more_icon_o);
		}
		if (AppData.getInstance().moduleConfig.isModule_shop()) {
			// Class.forName is evaluated before addNavItem is entered. If the class is missing,
			// the exception skips the call entirely, navIndex does not move, and the next enabled
			// module takes that slot.
			try {
				addNavItem(getString(R.string.nav_indexA), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.shop.IndexShopFragment"), R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				// A missing module class is only printed, and the screen is still built with the
				// remaining entries.
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_enterprise()) {
			try {
				addNavItem(getString(R.string.nav_indexB), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.enterprise.EnterpriseFragment"), R.drawable.more_icon_b);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_deal()) {
			try {
				addNavItem(getString(R.string.nav_indexC), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.deal.DealFragment"), R.drawable.more_icon_c);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_user()) {
			try {
				addNavItem(getString(R.string.nav_indexD), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.user.IndexUserFragment"), R.drawable.more_icon_w);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_news()) {
			try {
				addNavItem(getString(R.string.nav_indexF), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.news.IndexNewsFragment"), R.drawable.more_icon_f);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_shopC()) {
			try {
				// Several shop variants reuse the same icon and differ only in label and target
				// class.
				addNavItem(getString(R.string.nav_indexG), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.shopviewpagerstyle.IndexShopCFragment"), R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_shopD()) {
			try {
				addNavItem(getString(R.string.nav_indexH), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.unnomalliststyle.IndexShopDFragment"), R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_enterprise_yellowpage()) {
			try {
				addNavItem(getString(R.string.nav_indexI), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.enterprise.EnterpriseCompanyFragment"), R.drawable.more_icon_i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_product()) {
			try {
				// The same target class is used here and by the deal-supply switch below, with
				// different labels and icons, so enabling both yields two entries that open one
				// screen.
				addNavItem(getString(R.string.nav_indexJ), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.deal.DealSupplyFragment"), R.drawable.more_icon_j);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_department()) {
			try {
				addNavItem(getString(R.string.nav_indexQ), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.department.DepartmentFragment"), R.drawable.more_icon_q);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_imagecollection()) {
			try {
				addNavItem(getString(R.string.nav_indexR), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.imagecollection.ImageCollectionFragment"), R.drawable.more_icon_r);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_imgtextcollection()) {
			try {
				addNavItem(getString(R.string.nav_indexS), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.imgtextcollection.ImgTextCollectionFragment"), R.drawable.more_icon_s);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_deal_supply()) {
			try {
				addNavItem(getString(R.string.nav_indexT), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.deal.DealSupplyFragment"), R.drawable.more_icon_t);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_deal_buy()) {
			try {
				addNavItem(getString(R.string.nav_indexU), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.deal.DealBuyFragment"), R.drawable.more_icon_u);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_my_position()) {
			try {
				addNavItem(getString(R.string.nav_indexV), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.myposition.MyPositionFragment"), R.drawable.more_icon_v);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_join_us()) {
			try {
				addNavItem(getString(R.string.nav_indexW), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.joinus.JoinUsFragment"), R.drawable.more_icon_join_us);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_enterprise_culture()) {
			try {
				addNavItem(getString(R.string.nav_indexX), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.enterpriseculture.EnterpriseCultureFragment"), R.drawable.more_icon_x);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_offcial_website()) {
			try {
				addNavItem(getString(R.string.nav_indexY), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.officalwebsite.OfficalWebsiteFragment"), R.drawable.more_icon_y);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_onekey_dail()) {
			try {
				addNavItem(getString(R.string.nav_indexZ), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.dail.DailFragment"), R.drawable.more_icon_z);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_weather()) {
			try {
				addNavItem(getString(R.string.nav_indexAB), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.weather.WeatherFragment"), R.drawable.more_icon_ab);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_shopB()) {
			try {
				addNavItem(getString(R.string.nav_indexAC), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.shopmodulecstyle.IndexShopBFragment"), R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_video()) {
			try {
				addNavItem(getString(R.string.nav_indexAD), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.video.VideoFragment"), R.drawable.more_icon_ad);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_cart()) {
			try {
				addNavItem(getString(R.string.nav_indexAE), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.cart.CartFragment2"), R.drawable.more_icon_ae);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_vote()) {
			try {
				addNavItem(getString(R.string.nav_indexAG), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.vote.VoteFragment"), R.drawable.more_icon_ag);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (AppData.getInstance().moduleConfig.isModule_bbs()) {
			try {
				addNavItem(getString(R.string.nav_indexAH), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.BBSHomeFragment"), R.drawable.more_icon_ah);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_category()) {
			try {
				addNavItem(getString(R.string.nav_indexAI), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.classify.ModuleClassifyFragment"), R.drawable.more_icon_ai);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_aptitudes()) {
			try {
				addNavItem(getString(R.string.nav_indexAJ), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.AptitudesFragment"), R.drawable.more_icon_aj);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeA()) {
			try {
				addNavItem(getString(R.string.nav_indexBA), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeAFragment"), R.drawable.more_icon_ba);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeB()) {
			try {
				addNavItem(getString(R.string.nav_indexBB), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeBFragment"), R.drawable.more_icon_bb);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeC()) {
			try {
				addNavItem(getString(R.string.nav_indexBC), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeCFragment"), R.drawable.more_icon_bc);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeD()) {
			try {
				addNavItem(getString(R.string.nav_indexBD), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeDFragment"), R.drawable.more_icon_bd);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeE()) {
			try {
				addNavItem(getString(R.string.nav_indexBE), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeEFragment"), R.drawable.more_icon_be);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeF()) {
			try {
				addNavItem(getString(R.string.nav_indexBF), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeFFragment"), R.drawable.more_icon_bf);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeG()) {
			try {
				addNavItem(getString(R.string.nav_indexBG), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeGFragment"), R.drawable.more_icon_bg);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeH()) {
			try {
				addNavItem(getString(R.string.nav_indexBH), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeHFragment"), R.drawable.more_icon_bh);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeI()) {
			try {
				addNavItem(getString(R.string.nav_indexBI), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeIFragment"), R.drawable.more_icon_bi);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeJ()) {
			try {
				addNavItem(getString(R.string.nav_indexBJ), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeJFragment"), R.drawable.more_icon_bj);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeK()) {
			try {
				addNavItem(getString(R.string.nav_indexBK), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeKFragment"), R.drawable.more_icon_bk);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeL()) {
			try {
				addNavItem(getString(R.string.nav_indexBL), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeLFragment"), R.drawable.more_icon_bl);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeM()) {
			try {
				addNavItem(getString(R.string.nav_indexBM), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeMFragment"), R.drawable.more_icon_bm);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_homeN()) {
			try {
				addNavItem(getString(R.string.nav_indexBN), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.home.HomeNFragment"), R.drawable.more_icon_bn);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_group()) {
			try {
				addNavItem(getString(R.string.nav_indexAK), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.library.groupbuy.GroupBuyFragment"), R.drawable.more_icon_ak);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_chat()) {
			try {
				addNavItem(getString(R.string.nav_indexAL), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.chat.RongChatListFragment"), R.drawable.more_icon_al);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_album()) {
			try {
				addNavItem(getString(R.string.nav_indexAM), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.album.AlbumFragment"), R.drawable.more_icon_am);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		if (AppData.getInstance().moduleConfig.isModule_logistics()) {
			try {
				addNavItem(getString(R.string.nav_indexAN), Class.forName("com.zx.shaoguangnongzishebeipingtai2016073000004.base.model.kuaidi.KuaidiFragment"), R.drawable.more_icon_an);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		// There are at most 48 addNavItem calls in this method, so navIndex tops out at 47 and
		// slot 48 (navText50) is never filled here.
		return root;
	}

	/**
	 * Claims the next free slot and turns it into a module entry. The caller must have reset
	 * navIndex to -1 earlier in this view creation, and the number of calls must stay within the
	 * 49 slots, or indexing past the array throws.
	 */
	private void addNavItem(final String navName, final Class navClass, int iconid) {
		// Pre-increment, so the first call after the reset writes slot 0.
		navIndex++;
		navItems[navIndex].setText(navName);
		// navName and navClass are final so the anonymous listener can capture them. Each slot
		// keeps the class it was given at creation time.
		navItems[navIndex].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isAssignableFrom is true for Activity and any subclass. For example,
				// MoreContactUsActivity is started directly, while a Fragment class such as
				// MoreHelpFragment falls through to the else branch.
				if (Activity.class.isAssignableFrom(navClass)) {
					Intent intent = new Intent(getActivity(), navClass);
					startActivity(intent);
					TransitionHelper.playEnter(getActivity());
				} else {
					// Non-Activity targets cannot be started by an Intent themselves, so they are
					// passed by fully qualified name to HomeIntentActivity under the "className"
					// extra.
					Intent intent = new Intent(getActivity(), HomeIntentActivity.class);
					// getName gives the binary name, which is the form Class.forName expects if
					// the receiving side loads the class by name.
					intent.putExtra("className", navClass.getName());
					startActivity(intent);
					// Called after startActivity so the enter animation applies to the transition
					// just started.
					TransitionHelper.playEnter(getActivity());
				}
			}
		});
		// Only slots passed through here are made visible; slots never claimed keep whatever
		// visibility the layout gives them.
		navItems[navIndex].setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(iconid);
		// The icon goes in the top position, above the label, sized to the drawable's intrinsic
		// bounds.
		navItems[navIndex].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}

	/**
	 * Receives results from both startActivityForResult calls in navClickListener: scan uses
	 * request code 100 and shake uses 0.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogHelper.log("");
		// requestCode is not examined, so any RESULT_OK, from either scan or shake, is forwarded
		// the same way. Cancelled or failed results are dropped silently.
		if (resultCode == Activity.RESULT_OK) {
			Intent resultIntent = new Intent(getActivity(), MoreMessageShowActivity.class);
			// Copies all of the result's extras unchanged into the message screen's Intent; the
			// keys are whatever the returning activity put there.
			resultIntent.putExtras(data.getExtras());
			startActivity(resultIntent);
		}
	}

	/**
	 * One listener shared by the fixed rows and labels. Each if compares v by identity against a
	 * stored field, and a view can match at most one branch.
	 */
	private View.OnClickListener navClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			if (v == scanLayout) {
				Intent intent = new Intent(getActivity(), CaptureActivity.class);
				// Started for a result so that the scanned content comes back through
				// onActivityResult.
				startActivityForResult(intent, 100);
			}

			if (v == shakeLayout) {
				Intent intent = new Intent(getActivity(), MoreShakeActivity.class);
				// Also started for a result, so a successful return from the shake screen is
				// routed the same way as a scan.
				startActivityForResult(intent, 0);
			}
			if (v == agentJoinView) {
				Intent intent = new Intent(getActivity(), MoreAgentActivity.class);
				startActivity(intent);
				TransitionHelper.playEnter(getActivity());
			}
			if (v == searchLayout) {
				Intent intent = new Intent(getActivity(), MoreSearchActivity.class);
				startActivity(intent);
			}
			// Each tap replaces updateChecker with a fresh instance. Callbacks from an earlier
			// check that are still pending will read the newest checker in onUpdateAction.
			if (v == updateCheckView) {
				updateChecker = new UpdateChecker(MoreFragment.this);
				updateChecker.check();
			}
			if (v == nearbyLayout) {
				Intent intent = new Intent(getActivity(), MoreNearbyActivity.class);
				startActivity(intent);
			}

			if (v == faqView) {
				Intent intent = new Intent(getActivity(), ProgressWebViewActivity.class);
				// The page address carries AppData's subsiteCode as its last query parameter, so
				// the FAQ shown depends on the current subsite.
				intent.putExtra("url",
						"http://app.platform.example/mobile.do?act=sysConfigView&content=content&alias=FAQ&subsiteCode="
								+ AppData.getInstance().subsiteCode);
				startActivity(intent);
			}

			if (v == contactUsView) {
				Intent intent = new Intent(getActivity(), MoreContactUsActivity.class);
				startActivity(intent);
			}
		}
	};

	/**
	 * Supplies the header title text to MyFragment, taken from the string resource for this tab.
	 */
	@Override
	protected String getTitle() {
		return super.getResources().getString(R.string.nav_indexE);
	}

	/**
	 * Receives the outcome codes of UpdateChecker.check. Only code 0 triggers any action; every
	 * other code is ignored here.
	 */
	@Override
	public void onUpdateAction(int code) {
		// Results that arrive while the fragment is paused or detached are dropped, since
		// getActivity() and the fragment manager may not be usable then.
		if (!isResumed()) {
			return;
		}
		switch (code) {

			// Shows the update dialog with the version info held by the current checker. The null
			// check covers a callback that arrives when no check has been started from this
			// instance.
			case 0:
				if (updateChecker != null) {
					VersionInfo info = updateChecker.getVersionInfo();
					UpdateDialogHelper.show(getActivity(), getFragmentManager(), info, true);
				}
				break;
		}
	}

	/**
	 * Message path of the update check; it shows the text as a toast, and the code argument is not
	 * used.
	 */
	@Override
	public void showMessage(String message, int code) {
		// Same guard as onUpdateAction: toasts are not shown when the fragment is not resumed.
		if (!isResumed()) {
			return;
		}

		ToastHelper.show(getActivity(), message);

	}

	/**
	 * Returns whether the header should show the back button; the click handler is attached only
	 * when it will be shown.
	 */
	@Override
	protected boolean setupBackButton(ImageButton btnBack) {
		boolean isShowBtnBack = false;

		// NavigationState decides whether there is somewhere to go back to. If not, the button is
		// left untouched and false is returned.
		if (NavigationState.canGoBack()) {
			isShowBtnBack = true;
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Delegates to the host activity's back handling rather than popping anything
					// itself.
					getActivity().onBackPressed();
				}
			});
		}

		return isShowBtnBack;
	}

	/**
	 * Always shows the share button, with this tab's own share icon.
	 */
	@Override
	protected boolean setupShareButton(ImageButton btnShare) {
		btnShare.setImageResource(R.drawable.ic_more_share);

		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share text is the app name, a fixed label, and AppData's downloadUrl, read
				// at tap time so it reflects the current value.
				ShareHelper.share(getActivity(), getActivity().getResources().getString(R.string.app_name),
						getActivity().getResources().getString(R.string.app_name) + "下载地址：" + AppData.getInstance().downloadUrl);
			}
		});

		// Returning true tells the header to display the button.
		return true;
	}
}
