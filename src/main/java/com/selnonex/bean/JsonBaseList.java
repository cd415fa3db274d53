package com.selnonex.bean;

/**
 * Base of the typed list beans (JsonArticleList and its kin); none of their users reads a member.
 */
public class JsonBaseList<T> {

}
