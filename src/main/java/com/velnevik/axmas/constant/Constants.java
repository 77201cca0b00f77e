/*
 * Relative request paths for the login and data-dictionary endpoints.
 */
package com.velnevik.axmas.constant;

public final class Constants {
	
	 public static final String loginURL = "/crm/app/loginEMM_v1";
	 public static final String dataURL = "/crm/app/dataDict_v1";
	
}
