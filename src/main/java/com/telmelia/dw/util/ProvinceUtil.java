package com.telmelia.dw.util;

public class ProvinceUtil {

	public static String[] getCity(Integer locatiionProvince) {
		String[] strings = null;
		switch (locatiionProvince) {
		case 0:
			strings = CityListUtil.BJ;
			break;
		case 1:
			strings = CityListUtil.TJ;
			break;
		case 2:
			strings = CityListUtil.HEB;
			break;
		case 3:
			strings = CityListUtil.SX;
			break;
		case 4:
			strings = CityListUtil.NMG;
			break;
		case 5:
			strings = CityListUtil.SH;
			break;
		case 6:
			strings = CityListUtil.SD;
			break;
		case 7:
			strings = CityListUtil.JS;
			break;
		case 8:
			strings = CityListUtil.ZJ;
			break;
		case 9:
			strings = CityListUtil.JX;
			break;
		case 10:
			strings = CityListUtil.AH;
			break;
		case 11:
			strings = CityListUtil.FJ;
			break;
		case 12:
			strings = CityListUtil.TW;
			break;
		case 13:
			strings = CityListUtil.HB;
			break;
		case 14:
			strings = CityListUtil.HUN;
			break;
		case 15:
			strings = CityListUtil.HEN;
			break;
		case 16:
			strings = CityListUtil.GD;
			break;
		case 17:
			strings = CityListUtil.GX;
			break;
		case 18:
			strings = CityListUtil.HN;
			break;
		case 19:
			strings = CityListUtil.XG;
			break;
		case 20:
			strings = CityListUtil.AM;
			break;
		case 21:
			strings = CityListUtil.CQ;
			break;
		case 22:
			strings = CityListUtil.SC;
			break;
		case 23:
			strings = CityListUtil.GZ;
			break;
		case 24:
			strings = CityListUtil.YN;
			break;
		case 25:
			strings = CityListUtil.XZ;
			break;
		case 26:
			strings = CityListUtil.SHX;
			break;
		case 27:
			strings = CityListUtil.GS;
			break;
		case 28:
			strings = CityListUtil.NX;
			break;
		case 29:
			strings = CityListUtil.XJ;
			break;
		case 30:
			strings = CityListUtil.QH;
			break;
		case 31:
			strings = CityListUtil.HLJ;
			break;
		case 32:
			strings = CityListUtil.JL;
			break;
		case 33:
			strings = CityListUtil.LN;
			break;
		}
		return strings;
	}
}
