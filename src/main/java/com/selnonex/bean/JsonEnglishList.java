package com.selnonex.bean;

/**
 * Fixes JsonBaseList's type parameter to English as a concrete class.
 */
public class JsonEnglishList extends JsonBaseList<English> {

}
