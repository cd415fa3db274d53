package com.selnonex.ui;

public class CategoryUtil {

	public static String getMaterialCategory(int type) {
		String category = "未知";
		switch (type) {
		case 1:
			category = "名言警句";
			break;
		case 2:
			category = "名人故事";
			break;
		case 3:
			category = "哲理故事";
			break;
		case 4:
			category = "好词好句";
			break;
		case 5:
			category = "优美段落";
			break;
		case 6:
			category = "成语故事";
			break;
		case 7:
			category = "历史典故";
			break;
		case 8:
			category = "时事论据";
			break;
		case 9:
			category = "读者文摘";
			break;

		default:
			break;
		}
		return category;
	}

	public static String getEnglishCategory(int englishType) {
		String category = null;
		switch (englishType) {
		case 1:
			category = "节日类";
			break;
		case 2:
			category = "人物类";
			break;
		case 3:
			category = "事件类";
			break;
		case 4:
			category = "季节类";
			break;
		case 5:
			category = "动物类";
			break;
		case 6:
			category = "英语日记";
			break;
		case 7:
			category = "读后感";
			break;
		case 8:
			category = "演讲稿";
			break;

		default:
			break;
		}
		return category;
	}
}
