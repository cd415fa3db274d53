package com.selnonex;

import com.selnonex.bean.Module;

public interface Constant {

	public static final int APP_ID = 1;

	public static final String URL_QUESTION = "http://203.0.113.10:8080/mobile/selnonex/question";
	public static final String URLS_ENGLISH = "http://203.0.113.10:8080/mobile/selnonex/english";
	public static final String URL_COLLECTION = "http://203.0.113.10:8080/mobile/selnonex/collection";
	public static final String URL_FEEDBACK = "http://203.0.113.10:8080/mobile/selnonex/feedback";
	public static final String URL_ADVICE = "http://203.0.113.10:8080/mobile/english/advice";
	public static final String URL_APP_UPDATE = "http://203.0.113.10:8080/mobile/appUpdate";
	public static final String URLS_MATERIAL = "http://203.0.113.10:8080/mobile/selnonex/new_material";
	public static final String URLS_ARTICLE = "http://203.0.113.10:8080/mobile/selnonex/new_article";
	public static final String URLS_GUIDE = "http://203.0.113.10:8080/mobile/selnonex/new_guide";
	public static final String URL_USER = "http://203.0.113.10:8080/mobile/user";

	public static final int FLAG_UNIT = 1;
	public static final int FLAG_FULL_SCORE = 2;
	public static final int FLAG_MATERIAL = 3;
	public static final int FLAG_GUIDE = 4;
	public static final int FLAG_ENGLISH = 5;
	public static final int FLAG_COLLECT = 6;

	public static final String TYPE_VIDEO = "videoType";
	public static final String TYPE_AUDIO = "audioType";
	public static final int SYMBOL_LOAD_MORE = 0;
	public static final int SYMBOL_PULL_REFRESH = 1;
	public static final int SYMBOL_LASTEST_DATA = -1;

	public static final int RECORD_COUNT = 15;
	public static final int MIN_LENGTH_PASSWORD = 6;
	public static final int MAX_LENGTH_PASSWORD = 20;
	public static final int MAX_LENGTH_USERNAME = 20;

	public static final String FIRST_INDEX = "firstIndex";
	public static final String MAX_RECORD = "maxRecord";
	public static final String ASCENDING = "ascending";
	public static final String SYMBOL = "symbol";
	public static final String ACTION = "action";
	public static final String SIGN = "sign";
	public static final String ID = "id";

	public static final String JM = "00000000-0000-0000-0000-000000000000";

	public static final String[] MODULE_NAME = { "单元作文", "满分作文", "写作素材", "写作指导",
			"英语作文" };

	public static final Module[] MODULES = {
			new Module(FLAG_UNIT, MODULE_NAME[FLAG_UNIT - 1]),
			new Module(FLAG_FULL_SCORE, MODULE_NAME[FLAG_FULL_SCORE - 1]),
			new Module(FLAG_MATERIAL, MODULE_NAME[FLAG_MATERIAL - 1]),
			new Module(FLAG_GUIDE, MODULE_NAME[FLAG_GUIDE - 1]),
			new Module(FLAG_ENGLISH, MODULE_NAME[FLAG_ENGLISH - 1]) };
}
