/*
 * Empty Serializable base that every entity type here extends, directly or through RechargeBean.
 */
package com.altatia.video.entity;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
