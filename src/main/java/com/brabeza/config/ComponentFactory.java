/*
 * Static helpers for a Swing application: building buttons and spacing, composing file and folder
 * paths, checking stored settings, and setting up look and feel, locale and fonts. Most paths,
 * property names and UIManager keys come from stringTable, which is decoded once at class load by
 * toXorChars followed by decodeString. State is shared through static fields: the scale factor,
 * the base font, the supported locales, the disabled indices and the feature and debug flags.
 * Startup code is expected to call initLookAndFeel before applyFonts and isSupportedLocale,
 * because those read the look and feel and the locale list it sets up.
 */
package com.brabeza.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.Dataset;
import com.brabeza.WriteException;

/**
 * Holds only static state apart from applySettings, the one instance method, which copies settings
 * from a Dataset into the shared static fields.
 */
public class ComponentFactory
		implements Configurable {

	public final static Color neutralColor;
	public final static Color accentColor;
	private static Font baseFont = null;
	/**
	 * Multiplier used by scaleValue; it stays 1.0 unless initLookAndFeel switches it to 1.2.
	 */
	private static float scaleFactor = 1.0F;

	public final static float getScale() {
		return scaleFactor;
	}

	protected static void setScale(float f) {
		scaleFactor = f;
	}

	public static float scaleValue(float f) {
		return f * scaleFactor;
	}

	/**
	 * Returns the text before the last occurrence of Messages.systemProperty, plus the separator
	 * when endSlash is set. For example, if the last separator in a 9-char path sits at index 4,
	 * it returns the first 4 chars, or 5 chars with endSlash. It returns the empty string when
	 * there is no separator, and also for a null path, because the exception is swallowed.
	 */
	public static String getParentPath(String aPath, boolean endSlash) {

		int k;
		try {
			if ((k = aPath.lastIndexOf(Messages.systemProperty)) > -1) {
				return (aPath.substring(0, k) + (endSlash ? Messages.systemProperty : ""));
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Takes the text after the last separator and then strips trailing chars while the segment
	 * still ends with replacer. Without a separator the result stays empty.
	 */
	public static String getLastSegment(String aPath) {

		int k;
		String replacer;
		String seg = "";
		replacer = "";
		if ((k = aPath.lastIndexOf(Messages.systemProperty)) > -1) {
			seg = aPath.substring(k + 1, aPath.length());
			while (seg.endsWith(replacer)) {
				seg = seg.substring(0, seg.length() - 1);
			}
		}
		return seg;
	}

	static {
		neutralColor = Color.lightGray;
		accentColor = Color.blue;
	}

	/**
	 * Filled by initLookAndFeel and read by isSupportedLocale. Nothing clears it, so each further
	 * call to initLookAndFeel appends the same locales again.
	 */
	private static Vector<Locale> supportedLocales = new Vector<Locale>();
	/**
	 * Replaced by the Dataset's own list in applySettings; isIndexEnabled treats any index not in
	 * it as enabled.
	 */
	private static ArrayList<Integer> disabledIndices = new ArrayList<Integer>();
	private static boolean featureEnabled = false;
	private static boolean debugMode = false;

	/**
	 * Decoded folder name with a trailing separator, used as one path step in getLocaleConfigPath.
	 */
	private final static String configDirName = decodeString(toXorChars(""))
			+ Messages.systemProperty;

	/**
	 * Every entry is decoded once during class initialization, and the methods below refer to
	 * entries only by index; the highest index used is 92.
	 */
	private static final String[] stringTable = {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")), };

	/**
	 * Sets the action command to the caption, so one listener shared by several buttons can tell
	 * them apart by their caption.
	 */
	public static JButton createButton(final String caption,
			final ActionListener listener) {

		JButton btn = new JButton(caption);
		btn.setActionCommand(caption);
		btn.addActionListener(listener);
		return btn;
	}

	/**
	 * Unlike the vertical gap, this default width of 5 is not scaled.
	 */
	public final static Component createHorizontalGap() {
		return (createHorizontalGap(5));
	}

	public final static Component createHorizontalGap(int width) {
		return (Box.createRigidArea(new Dimension(width, 0)));
	}

	/**
	 * The default height follows the scale: 10 at scale 1.0, and 12 after initLookAndFeel sets
	 * 1.2, since 10 × 1.2 truncates to 12.
	 */
	public final static Component createVerticalGap() {
		return (createVerticalGap((int) ComponentFactory.scaleValue(10.0f)));
	}

	public final static Component createVerticalGap(int height) {
		return (Box.createRigidArea(new Dimension(0, height)));
	}

	/**
	 * Directory under the frame's base path; getLibDir and getAppIcon build on it.
	 */
	public final static String getDataRoot() {
		return (SPVFrame.getBasePath() + stringTable[6]);
	}

	public final static String getLibDir() {
		return (getDataRoot() + stringTable[90]);
	}

	/**
	 * Base of the settings, cache, index and data file paths below.
	 */
	public final static String getAppDir() {

		return (SPVFrame.getBasePath() + stringTable[0]);
	}

	/**
	 * Starts with the folder in entry 23 and replaces it with entry 28, 24 or 26 when the default
	 * locale matches one of three groups. It then joins the prefix, the user directory from a
	 * system property, a separator only if that directory lacks one, configDirName, the folder,
	 * entry 27 and a closing separator.
	 */
	public final static String getLocaleConfigPath() {

		String userDir = System.getProperty(stringTable[22]);
		String localeFolder = stringTable[23];
		Locale l = Locale.getDefault();
		if ((l.equals(LocaleConfig.PRIMARY_LOCALE))
				|| l.equals(LocaleConfig.PRIMARY_VARIANT_LOCALE)
				|| l.equals(LocaleConfig.PRIMARY_REGION_LOCALE)) {
			localeFolder = stringTable[28];
		} else if ((l.equals(LocaleConfig.SECONDARY_LOCALE))
				|| l.equals(LocaleConfig.SECONDARY_VARIANT_LOCALE)) {
			localeFolder = stringTable[24];
		} else if (l.equals(LocaleConfig.TERTIARY_LOCALE)) {
			localeFolder = stringTable[26];
		}

		return (stringTable[25]
				+ userDir
				+ (!userDir.endsWith(Messages.systemProperty) ? Messages.systemProperty : "")
				+ configDirName + localeFolder
				+ Messages.systemProperty + stringTable[27]
				+ Messages.systemProperty);
	}

	/**
	 * Checks two locations in order. If the file exists under the path resolved from the
	 * preferences, that path is logged and returned. Otherwise the path is rebuilt from a system
	 * property, a folder and the same file name. That second path is returned whether or not it
	 * exists; only the log entry differs.
	 */
	public final static String getConfigFilePath() {

		PathResolver pr = new PathResolver(Preferences.getConfigRoot(),
				Preferences.getConfigName());
		String cfgPath = pr.getPath() + File.separator
				+ stringTable[14];
		File f = new File(cfgPath);
		if (f.exists()) {
			MessageBox.logInfo(stringTable[13]);
			return f.getPath();
		}

		f = new File(cfgPath
				= (System.getProperty(stringTable[16]) + File.separator
						+ stringTable[15] + File.separator
						+ stringTable[14]));
		if (!f.exists()) {
			MessageBox.logError(stringTable[17] + cfgPath);
		} else {
			MessageBox.logInfo(stringTable[18]);
		}

		return cfgPath;
	}

	public final static String getSettingsFilePath() {
		return (getAppDir()
				+ stringTable[5]);
	}

	public final static String getCacheFilePath() {
		return (getAppDir()
				+ stringTable[7]);
	}

	public final static String getIndexFilePath() {
		return (getAppDir()
				+ stringTable[92]);
	}

	public final static String getDataFilePath() {
		return (getAppDir()
				+ stringTable[1]);
	}

	/**
	 * Opens the file and closes it at once without reading. Any failure, whether the file is
	 * missing or cannot be opened, gives false. The same pattern is used by the three methods
	 * below.
	 */
	public final static boolean canReadSettingsFile() {
		try {
			new FileReader(getSettingsFilePath()).close();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public final static boolean canReadDataFile() {
		try {
			new FileReader(getDataFilePath()).close();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public final static boolean canReadCacheFile() {
		try {
			new FileReader(getCacheFilePath()).close();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public final static boolean canReadIndexFile() {
		try {
			new FileReader(getIndexFilePath()).close();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * The int is boxed, so contains compares by value against the Integer entries.
	 */
	public final static boolean isIndexEnabled(int index) {
		return (!disabledIndices.contains(index));
	}

	public final static boolean isFeatureEnabled() {
		return featureEnabled;
	}

	/**
	 * Clears the current list and flag first, so a null part leaves every index enabled and the
	 * feature off. A non-null part supplies its own list object, which then becomes the one
	 * isIndexEnabled reads.
	 */
	public void applySettings(final Dataset part) {

		disabledIndices.clear();
		featureEnabled = false;
		if (part != null) {
			disabledIndices = part.getDisabledIndices();
			featureEnabled = part.isFeatureEnabled();
		}
	}

	/**
	 * Opens a save dialog in the last directory from the file history. The chosen path goes into
	 * the history before the extension is appended. Nothing is saved when the dialog is cancelled
	 * or no dataset is loaded.
	 */
	public static void chooseAndSaveFile() {

		JFileChooser jfc = new JFileChooser();
		ExtensionFileFilter filter = new SettingsFileFilter();

		String curDir = Preferences.getFileHistory().getLastDirectory();
		if (curDir != null && curDir.length() > 0) {
			jfc.setCurrentDirectory(new File(curDir));
		}

		jfc.setFileFilter(filter);

		if (jfc.showSaveDialog(null)
				== JFileChooser.APPROVE_OPTION) {
			String path = jfc.getSelectedFile().getAbsolutePath();
			Preferences.getFileHistory().setLastPath(jfc.getSelectedFile().getPath());

			if (!filter.hasExtension(path)) {
				// Appends the filter's extension only when it is missing, so a name that already
				// has it is not doubled.
				path += filter.getExtension();
			}
			if (SPVFrame.getDataset() != null) {
				// Pending edits are committed before save so that the written file includes them.
				SPVFrame.commitEdits();
				try {
					SPVFrame.commitEdits();
					SPVFrame.getDataset().save(path);
					StatusBar.setMessage(Messages.getLocalizedString(stringTable[10]) + path);
				} catch (WriteException e) {
					MessageBox.show(30, Messages.getLocalizedString(stringTable[9]));
				}
				// Refreshes the view after both a successful and a failed save.
				SPVFrame.updateView(true);
			}
		}
	}

	/**
	 * Copies the text char by char and writes entry 8 in place of each space; an empty input gives
	 * an empty result.
	 */
	public static String encodeSpaces(String text) {

		StringBuffer sb = new StringBuffer();

		for (int n = 0, len = text.length(); n < len; n++) {
			if (text.charAt(n) == ' ') {
				sb.append(stringTable[8]);
			} else {
				sb.append(text.charAt(n));
			}
		}
		return (sb.toString());
	}

	/**
	 * Picks a validator by platform. Only the Windows branches use type. On a platform outside the
	 * switch cases the result stays false.
	 */
	public static boolean validateInput(String location, String type) {

		boolean result = false;
		PlatformDetector pf = new PlatformDetector();
		switch (pf.getPlatform()) {
		case WINDOWS:
		case WINDOWS_9X:
			result = new FileValidator().validate(location, type);
			break;

		case MAC:
			result = new PathValidator().validate(location);
			break;

		case LINUX:
		case UNIX:
			result = new StringValidator().validate(location);
			break;
		}
		return result;
	}

	public static boolean validateSimple(String location) {
		return validateWithFallback(location, "");
	}

	/**
	 * Tries the location as given, then once more with the prefix from the
	 * string table; reports a failure if neither works.
	 */
	public static boolean validateWithFallback(String location, String type) {

		boolean result;
		result = validateInput(location, type);
		if (!result) {
			result = validateInput(stringTable[12] + location, type);
		}
		if (!result) {
			// Runs only after both attempts have failed.
			MessageBox.show(20, stringTable[11]);
		}

		return result;
	}

	/**
	 * Runs its checks in a fixed order and stops at the first one that fails, with status 4 for
	 * infoMessage, 1 for a missing file, 2 for a version mismatch, 3 for invalid data and 7 for
	 * blocked data. When repaint is false it returns false without reporting the status; otherwise
	 * the report's result is returned. It returns true only after every check passes.
	 */
	static boolean checkStoredConfig(boolean infoMessage, int confMajorVers, boolean repaint) {

		int errStatus;
		String cacheData;

		// Returns before any file is touched, so no path lookup or logging happens in this case.
		if (infoMessage) {
			errStatus = 4;
			return (repaint ? (StatusReporter.report(errStatus)) : false);
		}

		if (!ConfigChecker.isPresent(getConfigFilePath())) {
			errStatus = 1;
			return (repaint ? (StatusReporter.report(errStatus)) : false);
		}

		try {
			cacheData = ConfigChecker.read(getConfigFilePath());
		} catch (Exception e) {
			// A read failure is treated as empty data, which then goes on to the version check.
			cacheData = "";
		}

		if (!ConfigChecker.matchesVersion(cacheData, confMajorVers)) {
			errStatus = 2;
			return (repaint ? (StatusReporter.report(errStatus)) : false);
		}

		if (ConfigChecker.isInvalid(cacheData)) {
			errStatus = 3;
			return (repaint ? (StatusReporter.report(errStatus)) : false);
		}

		if (ConfigChecker.isBlocked(cacheData)) {
			errStatus = 7;
			return (repaint ? (StatusReporter.report(errStatus)) : false);
		}

		return true;
	}

	/**
	 * Returns 0 when the property equals the empty literal and 1 otherwise. initLookAndFeel uses
	 * the 1 case to choose scaling instead of setting a look and feel.
	 */
	public static int getPropertyFlag() {

		return (System.getProperty(stringTable[19])).equals("") ? 0 : 1;
	}

	/**
	 * Lower-cases the property value before the prefix test, so the check ignores the case of the
	 * stored OS name.
	 */
	public static boolean isWindows() {

		String theOS = System.getProperty(stringTable[4]);
		return (theOS.toLowerCase().startsWith((stringTable[3])));
	}

	/**
	 * On other systems this returns false without asking UIManager; on Windows it compares the
	 * class name of the current look and feel with the system one.
	 */
	public static boolean isSystemLookAndFeel() {

		return (isWindows()
				? (UIManager.getSystemLookAndFeelClassName().equals(UIManager.getLookAndFeel().getClass().getName()))
				: false);
	}

	/**
	 * Makes a single read of at most 80 chars and trims it. A failure to open or read the file
	 * gives an empty string, and so does an empty file, since read then returns -1.
	 */
	static String readLocaleFile() {

		FileReader fin;
		try {
			fin = new FileReader(stringTable[2]);
		} catch (Exception e) {
			return "";
		}
		char lang[] = new char[80];
		int count;

		try {
			count = fin.read(lang);
		} catch (Exception e) {
			return "";
		} finally {
			try {
				fin.close();
			} catch (Exception e) {
			}
		}
		return (count > 0 ? new String(lang, 0, count).trim() : "");
	}

	/**
	 * Sets one system property first. With flag 0 it installs the frame's look and feel and maps
	 * the trimmed contents of the locale file to a default locale, leaving the locale unchanged
	 * when nothing matches. An exception from setLookAndFeel skips the locale choice, because both
	 * steps share one try block. With flag 1 it only raises the scale to 1.2. The supported locale
	 * list is filled in both cases.
	 */
	static void initLookAndFeel() {

		System.setProperty(stringTable[36], stringTable[29]);
		if (getPropertyFlag() == 0) {
			try {
				UIManager.setLookAndFeel(SPVFrame.getLookAndFeelClass());

				String lang = readLocaleFile();
				if (lang.compareTo(stringTable[32]) == 0) {
					Locale.setDefault(LocaleConfig.ALTERNATE_LOCALE);
				} else if (lang.compareTo(stringTable[31]) == 0) {
					Locale.setDefault(LocaleConfig.PRIMARY_LOCALE);
				} else if (lang.compareTo(stringTable[33]) == 0) {
					Locale.setDefault(LocaleConfig.SECONDARY_LOCALE);
				} else if (lang.compareTo(stringTable[34]) == 0) {
					Locale.setDefault(LocaleConfig.TERTIARY_LOCALE);
				} else {
					Locale.setDefault(Locale.getDefault());
				}
			} catch (Exception ex) {
				MessageBox.logError(ex.getMessage());
			}
		} else {
			setScale(1.2f);
		}

		supportedLocales.add(LocaleConfig.PRIMARY_VARIANT_LOCALE);
		supportedLocales.add(LocaleConfig.PRIMARY_LOCALE);
		supportedLocales.add(LocaleConfig.PRIMARY_REGION_LOCALE);
		supportedLocales.add(LocaleConfig.SECONDARY_LOCALE);
		supportedLocales.add(LocaleConfig.SECONDARY_VARIANT_LOCALE);
		supportedLocales.add(LocaleConfig.TERTIARY_LOCALE);

		if (isWindows()) {
			System.setProperty(stringTable[30], stringTable[35]);
		}
	}

	/**
	 * Returns false until initLookAndFeel has filled the list.
	 */
	public static boolean isSupportedLocale() {

		Locale l = Locale.getDefault();
		return (supportedLocales.contains(l));
	}

	/**
	 * Reads the size of the font stored under key 60, so a look and feel must already be installed
	 * and that key must hold a Font. The candidate list depends on the locale group, and the first
	 * candidate found among the installed families, named in US form, wins. If no candidate is
	 * installed, the font made from entry 44, or from entry 42 as a fallback, is kept at the same
	 * size. The chosen font is then stored under every listed key, including key 60, and given to
	 * the frame and to Dataset.
	 */
	static void applyFonts(SPVFrame parent) {

		Locale l = Locale.getDefault();
		Font uiFont;
		int uiSize;

		uiFont = (Font) UIManager.get(stringTable[60]);
		uiSize = uiFont.getSize();
		try {
			baseFont = new Font(stringTable[44], Font.PLAIN, uiSize);
		} catch (Exception e) {
			baseFont = new Font(stringTable[42],
					Font.PLAIN, uiSize);
		}

		GraphicsEnvironment gfxEnv;
		String available[];

		gfxEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		available = gfxEnv.getAvailableFontFamilyNames(Locale.US);

		String supportedFonts[];

		if ((l.equals(LocaleConfig.FIRST_SCRIPT_LOCALE))
				|| l.equals(LocaleConfig.FIRST_SCRIPT_VARIANT_LOCALE)) {
			supportedFonts = new String[]{stringTable[44], stringTable[58], stringTable[77], stringTable[64]};
		} else if ((l.equals(LocaleConfig.SECOND_SCRIPT_LOCALE))
				|| l.equals(LocaleConfig.SECOND_SCRIPT_VARIANT_LOCALE)
				|| l.equals(LocaleConfig.SECOND_SCRIPT_REGION_LOCALE)) {
			supportedFonts = new String[]{stringTable[44], stringTable[62], stringTable[78], stringTable[84]};
		} else if ((l.equals(LocaleConfig.THIRD_SCRIPT_LOCALE))
				|| l.equals(LocaleConfig.THIRD_SCRIPT_VARIANT_LOCALE)) {
			supportedFonts = new String[]{stringTable[44], stringTable[55], stringTable[48], stringTable[74]};
		} else if ((l.equals(LocaleConfig.FOURTH_SCRIPT_LOCALE))
				|| l.equals(LocaleConfig.FOURTH_SCRIPT_VARIANT_LOCALE)) {
			supportedFonts = new String[]{stringTable[44], stringTable[57], stringTable[51], stringTable[46]};
		} else {
			supportedFonts = new String[]{stringTable[44], stringTable[42]};
		}

		// the first installed font of the list wins
		for (String aFont : supportedFonts) {
			if (Messages.indexOf(available, aFont)
					> -1) {
				baseFont = new Font(aFont, Font.PLAIN, uiSize);
				break;
			}
		}

		UIManager.put(stringTable[66], baseFont);
		UIManager.put(stringTable[65], baseFont);
		UIManager.put(stringTable[89], baseFont);
		UIManager.put(stringTable[60], baseFont);
		UIManager.put(stringTable[87], baseFont);
		UIManager.put(stringTable[72], baseFont);
		UIManager.put(stringTable[39], baseFont);
		UIManager.put(stringTable[75], baseFont);
		UIManager.put(stringTable[50], baseFont);
		UIManager.put(stringTable[85], baseFont);
		UIManager.put(stringTable[45], baseFont);
		UIManager.put(stringTable[63], baseFont);
		UIManager.put(stringTable[49], baseFont);
		UIManager.put(stringTable[67], baseFont);
		UIManager.put(stringTable[56], baseFont);
		UIManager.put(stringTable[81], baseFont);
		UIManager.put(stringTable[71], baseFont);
		UIManager.put(stringTable[88], baseFont);
		UIManager.put(stringTable[47], baseFont);
		UIManager.put(stringTable[69], baseFont);
		UIManager.put(stringTable[68], baseFont);
		UIManager.put(stringTable[61], baseFont);
		UIManager.put(stringTable[59], baseFont);
		UIManager.put(stringTable[53], baseFont);
		UIManager.put(stringTable[70], baseFont);
		UIManager.put(stringTable[80], baseFont);
		UIManager.put(stringTable[83], baseFont);
		UIManager.put(stringTable[41], baseFont);
		UIManager.put(stringTable[79], baseFont);
		UIManager.put(stringTable[73], baseFont);
		UIManager.put(stringTable[76], baseFont);
		UIManager.put(stringTable[86], baseFont);
		UIManager.put(stringTable[82], baseFont);
		UIManager.put(stringTable[38], baseFont);
		UIManager.put(stringTable[40], baseFont);
		UIManager.put(stringTable[54], baseFont);
		UIManager.put(stringTable[37], baseFont);
		UIManager.put(stringTable[43], baseFont);
		UIManager.put(stringTable[52], baseFont);
		parent.setFont(baseFont);
		Dataset.setFontName(baseFont.getName());
	}

	/**
	 * Returns null until applyFonts has run.
	 */
	public static Font getFont() {
		return (baseFont);
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * Also shows a message of type 10 whose text depends on the new state.
	 */
	public static void setDebugMode(boolean b) {

		debugMode = b;
		MessageBox.show(10, b ? stringTable[21]
				: stringTable[20]);
	}

	/**
	 * Returns true only for Yes; No or closing the dialog gives false.
	 */
	public static boolean askConfirmation(String logText, String header) {

		int option = JOptionPane.showOptionDialog(
				SPVFrame.mainFrame,
				logText, header,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, null, null);

		return (option == JOptionPane.YES_OPTION);
	}

	/**
	 * Built on getDataRoot, so it depends on the frame's base path.
	 */
	public static Image getAppIcon() {
		return (new ImageIcon(getDataRoot()
				+ stringTable[91]).getImage());
	}

	// first stage of the string literal decoding
	private static char[] toXorChars(String in) {
		char[] chars = in.toCharArray();
		int len;

		do {
			len = chars.length;
			if (len >= 2 || len == 0) {
				return (chars);
			}
		} while (len == 0);

		chars[0] ^= 0x15;
		return (chars);
	}

	// second stage of the string literal decoding: rolling five-key XOR
	private static String decodeString(char[] c) {
		// Changes the given array in place. The key depends on the index mod 5, so for example
		// index 7 gives 7 % 5 = 2 and uses 0x45. The result is interned, so equal decoded strings
		// share one instance.
		String s = null;
		int k = 0;
		char myChars[] = c;

		while (k < myChars.length) {
	      switch (k % 5) {
	        case 0:
	          myChars[k] = (char) (myChars[k] ^ 0x5f);
	          break;
	        case 1:
	          myChars[k] = (char) (myChars[k] ^ 0x6b);
	          break;
	        case 2:
	          myChars[k] = (char) (myChars[k] ^ 0x45);
	          break;
	        case 3:
	          myChars[k] = (char) (myChars[k] ^ 0x12);
	          break;
	        default:
	          myChars[k] = (char) (myChars[k] ^ 0x15);
	          break;
	      }
      k++;
		}

		s = new String(myChars).intern();
		return (s);
	}
}
