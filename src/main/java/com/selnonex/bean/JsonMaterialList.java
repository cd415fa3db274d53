package com.selnonex.bean;

/**
 * Fixes JsonBaseList's type parameter to Material as a concrete class.
 */
public class JsonMaterialList extends JsonBaseList<Material> {
    
}
