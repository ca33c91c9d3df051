/*
 * Phone stand-in: the phone's light control, which MicroEmulator does not have. It only reports
 * which light was set to which level.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	public static void setLights(int num, int level) {
		System.out.println("DeviceControl: light " + num + " set to level " + level);
	}
}
