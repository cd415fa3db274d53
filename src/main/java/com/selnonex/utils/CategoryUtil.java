/*
 * Maps integer codes to fixed Chinese display names through plain switch statements. There are
 * three separate numbering schemes: top essay categories (1 to 5), writing-material kinds (1 to 9)
 * and English essay kinds (1 to 8). The methods share no state and can be called in any order.
 * They differ only in what an unlisted code yields: a generic label, an unknown label, or null.
 */
package com.selnonex.utils;

public class CategoryUtil {
    /**
     * 作文类别
     * @param type 类别
     * @return 类别名称
     */
    public static String getTopCategoryName(int type){
        // Default label kept for 0, negatives and any code above 5, so this method never returns
        // null.
        String typeName = "作文";
        // Each case breaks, so exactly one assignment replaces the default. For example, 2 gives
        // the full-marks essay label and 6 keeps the default.
        switch (type){
            case 1:
                typeName = "单元作文";
                break;
            case 2:
                typeName = "满分作文";
                break;
            case 3:
                typeName = "写作素材";
                break;
            case 4:
                typeName = "写作指导";
                break;
            case 5:
                typeName = "英语作文";
                break;
        }
        return typeName;
    }

    /**
     * 获取素材类别
     * @param type 素材类型
     * @return 素材类别名称
     */
    public static String getMaterialCategory(int type){
        // Any code outside 1 to 9 falls through the switch and returns this unknown label.
        String res = "未知";
        switch (type){
                case 1:
                    res = "名言警句";
                    break;
                case 2:
                    res = "名人故事";
                    break;
                case 3:
                    res = "哲理故事";
                    break;
                case 4:
                    res = "好词好句";
                    break;
                case 5:
                    res = "优美段落";
                    break;
                case 6:
                    res = "成语故事";
                    break;
                case 7:
                    res = "历史典故";
                    break;
                case 8:
                    res = "时事论据";
                    break;
                case 9:
                    res = "读者文摘";
                    break;
        }
        return res;
    }

    /**
     * 英语作文的类型
     * @param englishType 英语类型
     * @return 英语类别名称
     */
    public static String getEnglishCategory(int englishType){
        // Unlike the two methods above, an unlisted code (anything outside 1 to 8) leaves this
        // null, so callers must check before displaying it.
        String category = null;
        switch (englishType){
            case 1:
                //节日类
                category = "节日类";
                break;
            case 2:
                //人物类
                category = "人物类";
                break;
            case 3:
                //事件类
                category = "事件类";
                break;
            case 4:
                //季节类
                category = "季节类";
                break;
            case 5:
                //动物类
                category = "动物类";
                break;
            case 6:
                //英语日记
                category = "英语日记";
                break;
            case 7:
                //读后感
                category = "读后感";
                break;
            case 8:
                //演讲稿
                category = "演讲稿";
                break;
        }
        return category;
    }
}
