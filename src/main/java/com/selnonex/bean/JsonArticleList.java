package com.selnonex.bean;

/**
 * 加载出来的文件目录
 */
public class JsonArticleList extends JsonBaseList<Article> {

}
