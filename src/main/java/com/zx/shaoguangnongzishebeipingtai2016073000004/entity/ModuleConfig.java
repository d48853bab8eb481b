/*
 * Answers whether a named feature module is switched on by looking the name up in the list built
 * from the resource array. Each getter checks one fixed name.
 */
package com.zx.shaoguangnongzishebeipingtai2016073000004.entity;

import java.util.Arrays;
import java.util.List;

/**
 * Which of the platform's modules this app enables, from the names in the string-array "modules".
 */
public class ModuleConfig {
	/**
	 * A fixed-size list view of the given array; the order of the names has no effect on any
	 * answer here.
	 */
	private final List<String> modules;

	public ModuleConfig(String[] modules) {
		this.modules = Arrays.asList(modules);
	}

	/**
	 * Matching is exact and case-sensitive through contains: "Shop" does not turn on shop, a
	 * duplicate name changes nothing, and an empty array turns every module off.
	 */
	private boolean has(String name) {
		return modules.contains(name);
	}

	/**
	 * Each getter's string must equal the array entry character for character, spelled as here.
	 * Renaming one on either side silently switches that module off, since an unknown name just
	 * answers false.
	 */
	public boolean isModule_contact_us() { return has("contact_us"); }
	public boolean isModule_agent_join() { return has("agent_join"); }
	public boolean isModule_help() { return has("help"); }
	public boolean isModule_shop() { return has("shop"); }
	public boolean isModule_enterprise() { return has("enterprise"); }
	public boolean isModule_deal() { return has("deal"); }
	public boolean isModule_user() { return has("user"); }
	public boolean isModule_news() { return has("news"); }
	/**
	 * shop, shopB, shopC and shopD are distinct names; has("shop") does not match "shopB" because
	 * contains compares whole strings.
	 */
	public boolean isModule_shopC() { return has("shopC"); }
	public boolean isModule_shopD() { return has("shopD"); }
	public boolean isModule_enterprise_yellowpage() { return has("enterprise_yellowpage"); }
	public boolean isModule_product() { return has("product"); }
	public boolean isModule_department() { return has("department"); }
	public boolean isModule_imagecollection() { return has("imagecollection"); }
	public boolean isModule_imgtextcollection() { return has("imgtextcollection"); }
	public boolean isModule_deal_supply() { return has("deal_supply"); }
	public boolean isModule_deal_buy() { return has("deal_buy"); }
	public boolean isModule_my_position() { return has("my_position"); }
	public boolean isModule_join_us() { return has("join_us"); }
	public boolean isModule_enterprise_culture() { return has("enterprise_culture"); }
	public boolean isModule_offcial_website() { return has("offcial_website"); }
	public boolean isModule_onekey_dail() { return has("onekey_dail"); }
	public boolean isModule_weather() { return has("weather"); }
	public boolean isModule_shopB() { return has("shopB"); }
	public boolean isModule_video() { return has("video"); }
	public boolean isModule_cart() { return has("cart"); }
	public boolean isModule_vote() { return has("vote"); }
	public boolean isModule_bbs() { return has("bbs"); }
	public boolean isModule_category() { return has("category"); }
	public boolean isModule_aptitudes() { return has("aptitudes"); }
	/**
	 * homeA to homeN are separate names, so several can be on at once; nothing in this class picks
	 * one of them.
	 */
	public boolean isModule_homeA() { return has("homeA"); }
	public boolean isModule_homeB() { return has("homeB"); }
	public boolean isModule_homeC() { return has("homeC"); }
	public boolean isModule_homeD() { return has("homeD"); }
	public boolean isModule_homeE() { return has("homeE"); }
	public boolean isModule_homeF() { return has("homeF"); }
	public boolean isModule_homeG() { return has("homeG"); }
	public boolean isModule_homeH() { return has("homeH"); }
	public boolean isModule_homeI() { return has("homeI"); }
	public boolean isModule_homeJ() { return has("homeJ"); }
	public boolean isModule_homeK() { return has("homeK"); }
	public boolean isModule_homeL() { return has("homeL"); }
	public boolean isModule_homeM() { return has("homeM"); }
	public boolean isModule_homeN() { return has("homeN"); }
	public boolean isModule_group() { return has("group"); }
	public boolean isModule_chat() { return has("chat"); }
	public boolean isModule_album() { return has("album"); }
	public boolean isModule_logistics() { return has("logistics"); }
}
