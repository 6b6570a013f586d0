/*
 * Maps a position from 0 to 33 to one of the string arrays held in CityListUtil's static fields,
 * one array per position.
 */
package com.telmelia.dw.util;

public class ProvinceUtil {

	/**
	 * Each index from 0 through 33 picks exactly one field; any other index matches no case and
	 * the method returns null, so callers must check. The switch unboxes the Integer, so a null
	 * argument throws NullPointerException instead of returning null.
	 */
	public static String[] getCity(Integer provinceIndex) {
		String[] cities = null;
		switch (provinceIndex) {
		case 0:
			cities = CityListUtil.BJ;
			break;
		case 1:
			cities = CityListUtil.TJ;
			break;
		case 2:
			cities = CityListUtil.HEB;
			break;
		case 3:
			cities = CityListUtil.SX;
			break;
		case 4:
			cities = CityListUtil.NMG;
			break;
		case 5:
			cities = CityListUtil.SH;
			break;
		case 6:
			cities = CityListUtil.SD;
			break;
		case 7:
			cities = CityListUtil.JS;
			break;
		case 8:
			cities = CityListUtil.ZJ;
			break;
		case 9:
			cities = CityListUtil.JX;
			break;
		case 10:
			cities = CityListUtil.AH;
			break;
		case 11:
			cities = CityListUtil.FJ;
			break;
		case 12:
			cities = CityListUtil.TW;
			break;
		case 13:
			cities = CityListUtil.HB;
			break;
		case 14:
			cities = CityListUtil.HUN;
			break;
		case 15:
			cities = CityListUtil.HEN;
			break;
		case 16:
			cities = CityListUtil.GD;
			break;
		case 17:
			cities = CityListUtil.GX;
			break;
		case 18:
			cities = CityListUtil.HN;
			break;
		case 19:
			cities = CityListUtil.XG;
			break;
		case 20:
			cities = CityListUtil.AM;
			break;
		case 21:
			cities = CityListUtil.CQ;
			break;
		case 22:
			cities = CityListUtil.SC;
			break;
		case 23:
			cities = CityListUtil.GZ;
			break;
		case 24:
			cities = CityListUtil.YN;
			break;
		case 25:
			cities = CityListUtil.XZ;
			break;
		case 26:
			cities = CityListUtil.SHX;
			break;
		case 27:
			cities = CityListUtil.GS;
			break;
		case 28:
			cities = CityListUtil.NX;
			break;
		case 29:
			cities = CityListUtil.XJ;
			break;
		case 30:
			cities = CityListUtil.QH;
			break;
		case 31:
			cities = CityListUtil.HLJ;
			break;
		case 32:
			cities = CityListUtil.JL;
			break;
		case 33:
			cities = CityListUtil.LN;
			break;
		}
		// The array returned is the static field itself, not a copy, so writing into it changes
		// what every later caller gets.
		return cities;
	}
}
