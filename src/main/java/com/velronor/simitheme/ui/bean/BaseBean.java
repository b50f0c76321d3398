/*
 * Empty Serializable parent, so each bean extending it is Serializable.
 */
package com.velronor.simitheme.ui.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {


}
