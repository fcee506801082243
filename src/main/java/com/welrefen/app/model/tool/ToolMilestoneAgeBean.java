/*
 * Holds a single title string, with no other data or behaviour.
 */
package com.welrefen.app.model.tool;

public class ToolMilestoneAgeBean {
   public String title;
}
