/*
 * Holds scaled pixel widths as static fields, computed once when the class is loaded.
 */
package roar.jj.mobile.def;

import roar.jj.mobile.util.JJDimen;

/**
 * Widths in px of the top-bar buttons and of a row's name/title block, from design px of a
 * 480 px wide bar (five roar buttons; return plus three honor tabs). Read on first use, after
 * JJDimen has the screen size.
 */
public class CommonDimen {
	/**
	 * Five 96 px buttons fill the 480 px design; at rate 1.5 each becomes 144 px. The fields are
	 * never recomputed, so loading this class before JJDimen.initJJDimen leaves them unscaled.
	 */
	public static int m_nRoarTopBtnNew_Width = JJDimen.getRatePx(96);
	public static int m_nRoarTopBtnHot_Width = JJDimen.getRatePx(96);
	public static int m_nRoarTopBtnRemind_Width = JJDimen.getRatePx(96);
	public static int m_nRoarTopBtnMyfile_Width = JJDimen.getRatePx(96);
	public static int m_nRoarTopBtnReturn_Width = JJDimen.getRatePx(96);

	/**
	 * Three 120 px tabs plus the 96 px return button take 456 of the 480 design px.
	 */
	public static int m_nHonorTopBtnNew_Width = JJDimen.getRatePx(120);
	public static int m_nHonorTopBtnChampion_Width = JJDimen.getRatePx(120);
	public static int m_nHonorTopBtnDailyStar_Width = JJDimen.getRatePx(120);

	public static int m_nRoarNameAndTitle_Width = JJDimen.getRatePx(200);
}
