/*
 * Holds a code string with an int time and a lapse flag, and orders instances by time, smallest
 * first, through compareTo.
 */
package com.belmedor.boardingcode.model;

import java.io.Serializable;

public class QrcodeModel implements Serializable,Comparable<QrcodeModel>{
	
	public String Code;					//二维码
	public int Time;					//有效时间
	public boolean lapse=false;

	public String getCode() {
		return Code;
	}

	public int getTime() {
		return Time;
	}

	public boolean isLapse() {
		return lapse;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setLapse(boolean lapse) {
		this.lapse = lapse;
	}

	public void setTime(int time) {
		Time = time;
	}

	/**
	 * Returns this time minus the other's: times of 30 and 90 give -60, so the 30 entry sorts
	 * first.
	 */
	@Override
	public int compareTo(QrcodeModel another) {
		return this.getTime()-another.getTime();
	}	
}
