/*
 * Builds a fixed Swing toolbar of five combo boxes (status, type, date, level and resource) and
 * keeps one label per filter column in a list ordered by FilterColumn ordinals. Combo listeners
 * attached in initialize reach private state through the package-level static helpers.
 * updateFilter turns a column change into a new label, a rebuilt FilterState and, in desktop mode,
 * a FilterDialog plus an owner notification. setFilterState pushes a saved state back into the
 * combos while the updating flag is raised. Registry callbacks refill the level and resource
 * combos.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.Account;
import com.brabeza.DateFilter;
import com.brabeza.Dataset;
import com.brabeza.FilterMode;
import com.brabeza.LogEntry;

/**
 * initialize registers the instance with ListenerRegistry, which makes it the target of the
 * FilterListener and EntryListener callbacks further down.
 */
public class FilterToolBar extends JToolBar implements FilterListener, EntryListener {
	/**
	 * Holds one label per column at the column's ordinal, in the order resetLabels adds them.
	 * updateFilter and the FilterState constructors receive this same list object.
	 */
	private ArrayList<String> labels = null;
	private JComboBox statusCombo;
	private JComboBox typeCombo;
	private JComboBox dateCombo;
	private JComboBox levelCombo;
	private JComboBox resourceCombo;
	private FilterOwner owner = null;
	/**
	 * Only reset assigns this field in the code here, and it sets it to null.
	 */
	SavedFilter savedFilter = null;
	/**
	 * Holds the date combo index that was last accepted. A cancelled from-to range dialog selects
	 * this index again.
	 */
	private int selectedDateIndex = 0;
	/**
	 * A false value adds the longer date list in initialize, and isVisible reports this value.
	 */
	private boolean visibleFlag = false;
	ComboHelper comboHelper;
	/**
	 * Holds the default date filter, a single IS_ANY_VALUE entry. updateFilter describes this list
	 * whenever it receives no date filter of its own.
	 */
	LinkedList<DateFilter> filterSpec = null;
	FilterState filterState = null;
	/**
	 * This flag is true only while setFilterState is selecting combo items. While it is set,
	 * updateFilter stores the label but neither rebuilds filterState nor opens the dialog.
	 */
	private boolean updating = false;
	/**
	 * The current listener is kept so that a rebind can remove it before adding a new one.
	 */
	private Action levelListener = null;
	private Action resourceListener = null;
	private FilterProfile profile = null;
	/**
	 * This flag is true only while a registry callback refills a combo. isRefreshing lets package
	 * classes tell those refills apart from other events.
	 */
	private boolean refreshing = false;

	/**
	 * These "any" captions are the first item of each combo and the starting labels. They resolve
	 * through Messages once, when the class loads.
	 */
	public static final String statusAny = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String typeAny = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String dateAny = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String levelAny = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String resourceAny = Messages.getLocalizedString(decodeString(decodeChars("")));

    /**
     * applyDateSelection matches the date combo text against these captions with equals, in a
     * fixed order. If two captions resolve to the same text, the earlier branch wins.
     */
    public static final String weekIncluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String weekExcluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String monthIncluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String monthExcluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String dayIncluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String dayExcluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String quarterIncluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String quarterExcluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String yearIncluded = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String yearExcluded = Messages.getLocalizedString(decodeString(decodeChars("")));

    public static final String dayVariant = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String weekVariant = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String monthVariant = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String quarterVariant = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String yearVariant = Messages.getLocalizedString(decodeString(decodeChars("")));

    public static final String fromToRange = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String singleDate = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String rangeOther = Messages.getLocalizedString(decodeString(decodeChars("")));

    public static final String presetOne = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String presetTwo = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String presetThree = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String presetFour = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String presetFive = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption4 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption3 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption1 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String presetSix = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption2 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption7 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption6 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String statusOption5 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String typeOption3 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String typeOption1 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String typeOption2 = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String dateSpareOne = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String dateSpareTwo = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String dateSpareThree = Messages.getLocalizedString(decodeString(decodeChars("")));
    public static final String levelNone = Messages.getLocalizedString(decodeString(decodeChars("")));

	/**
	 * Methods copy this flag into a local at entry, so a change made during a call does not affect
	 * that call.
	 */
	public static boolean skipFlag;
	
	/**
	 * These texts are used by position: 0 is the summary marker in setFilterState, 1 is the
	 * entry-loading error, 2 is the alias prefix, 3 is the availability message and 4 is the
	 * toolbar caption.
	 */
	private static final String[] encodedTexts = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
	};
		
	/**
	 * A false visible value gives the date combo its extra day, quarter, year and variant items.
	 */
	public FilterToolBar(String name, FilterOwner theOwner, boolean visible) {
		super(name);
		visibleFlag = visible;
		initialize(theOwner);
	}
	
	/**
	 * Creates the toolbar with its shorter date list. The profile later supplies the level count
	 * in onItemsChanged.
	 */
	public FilterToolBar(String name, FilterOwner theOwner, FilterProfile aProfile) {
		super(name);
		visibleFlag = true;
		profile = aProfile;
		initialize(theOwner);
	}

	/**
	 * Describes the date filter list through the dataset and stores the result as the column's
	 * label. A null list falls back to filterSpec, which is how the "any" date choice clears the
	 * date column.
	 */
	private void updateFilter(FilterColumn index, LinkedList<DateFilter> dateArgs) {
		if(null == dateArgs)
			dateArgs = filterSpec;
		String newLabel = SPVFrame.getDataset().describe(dateArgs);
		// index.ordinal() must be below the label count of five, or ArrayList.set throws.
		labels.set(index.ordinal(), newLabel);
		if(!updating) {
			// The previous state's name is kept while its labels are replaced. In desktop mode the
			// dialog gets its own FilterState before the owner is told about the change with
			// false.
			filterState = new FilterState(filterState.getName(), labels);
			if(SPVFrame.isDesktopMode() && !AppEnvironment.isRestricted()) {
				SPVFrame.openDialog(new FilterDialog(SPVFrame.mainFrame, new FilterState(filterState.getName(), labels)));
				owner.onFilterChanged(false, this);
			}
		}
	}
	
	/**
	 * The labels and filterState are built before any combo exists. Listeners are attached only
	 * after all combos are filled and added, so building the combos triggers no filtering.
	 */
	public void initialize(FilterOwner theOwner) {
		boolean outerFlag = FilterToolBar.skipFlag;
		ListenerRegistry.getInstance().register(this);
		owner = theOwner;
		setFloatable(false);
		add(new JLabel(Messages.getLocalizedString(encodedTexts[4])));
		addSeparator();
		comboHelper = new ComboHelper(this);
		// The capacity is only a hint. resetLabels fills the list with exactly five entries.
		labels = new ArrayList<String>(FilterColumn.values().length);
		resetLabels();
		filterState = new FilterState("", labels);

		Vector statusValues = new Vector();
        statusValues.addElement(statusAny);
		statusValues.addElement(statusOption1);
		statusValues.addElement(statusOption2);
		statusValues.addElement(statusOption3);
		statusValues.addElement(statusOption4);
		statusValues.addElement(statusOption5);
		statusValues.addElement(statusOption6);
		statusValues.addElement(statusOption7);
		statusCombo = new JComboBox(statusValues);
		// Capping the maximum size at the preferred size stops the toolbar layout from stretching
		// the combo.
		statusCombo.setMaximumSize(statusCombo.getPreferredSize());
		add(statusCombo);
		addSeparator();

		Vector typeValues = new Vector();
        typeValues.addElement(typeAny);
		typeValues.addElement(typeOption1);
		typeValues.addElement(typeOption2);
		typeValues.addElement(typeOption3);
		typeCombo = new JComboBox(typeValues);
		typeCombo.setMaximumSize(typeCombo.getPreferredSize());
		add(typeCombo);
		addSeparator();
		
		Vector dateValues = new Vector();
        dateValues.addElement(dateAny);
		dateValues.addElement(dayVariant);
        dateValues.addElement(fromToRange);
		dateValues.addElement(weekIncluded);
        dateValues.addElement(weekExcluded);
		dateValues.addElement(monthIncluded);
        dateValues.addElement(monthExcluded);
		dateValues.addElement(singleDate);
		dateValues.addElement(presetOne);
		dateValues.addElement(presetTwo);
		dateValues.addElement(presetThree);
		dateValues.addElement(presetFour);
		dateValues.addElement(presetFive);
		// Only toolbars created with visible false get these ten extra date items. The visible
		// toolbar offers the thirteen items above.
		if(!visibleFlag) {
			dateValues.addElement(dayIncluded);
	        dateValues.addElement(dayExcluded);
			dateValues.addElement(quarterIncluded);
	        dateValues.addElement(quarterExcluded);
			dateValues.addElement(yearIncluded);
	        dateValues.addElement(yearExcluded);
			dateValues.addElement(weekVariant);
	        dateValues.addElement(monthVariant);
	        dateValues.addElement(quarterVariant);
	        dateValues.addElement(yearVariant);
		}
		dateCombo = new JComboBox(dateValues);
		dateCombo.setMaximumSize(dateCombo.getPreferredSize());
		add(dateCombo);
		addSeparator();

		// This list becomes the default that updateFilter falls back to.
		filterSpec = new LinkedList<DateFilter>();
		filterSpec.add(new DateFilter(0, FilterMode.IS_ANY_VALUE, null, null, true));
		Vector levelValues = new Vector();
        levelValues.addElement(levelAny);
        levelValues.addElement(levelNone);
		levelCombo = new JComboBox(levelValues);
		// The level combo is fixed at its preferred size for its first two items. Levels added
		// later by populateLevels do not widen it.
		levelCombo.setMaximumSize(new Dimension((int)levelCombo.getPreferredSize().getWidth(),
				(int)levelCombo.getPreferredSize().getHeight()));
		add(levelCombo);
		addSeparator();
		
		Vector resourceValues = new Vector();
        resourceValues.addElement(resourceAny);
		resourceCombo = new JComboBox(resourceValues);
		// The resource combo width is capped at 200 pixels because populateResources fills it
		// later with names of any length.
		resourceCombo.setMaximumSize(new Dimension(200,
				(int)resourceCombo.getPreferredSize().getHeight()));
		add(resourceCombo);
		addSeparator();
		
		// Each of these listeners receives its combo's "any" caption.
		statusCombo.addActionListener(new StatusComboListener(this, statusAny));
		typeCombo.addActionListener(new TypeComboListener(this, typeAny));
		dateCombo.addActionListener(new DateComboListener(this, dateAny));
		bindLevelListener();
		bindResourceListener();
		if(outerFlag)
			SPVFrame.inhibitUpdates = !SPVFrame.inhibitUpdates;
	}
	
	/**
	 * Removing the old listener first means repeated calls leave the level combo with exactly one
	 * listener from this method.
	 */
	private void bindLevelListener() {
		if(levelListener != null)
			levelCombo.removeActionListener(levelListener);
		levelListener = new LevelComboListener(this);
		levelCombo.addActionListener(levelListener);
	}
	
	/**
	 * Removing the old listener first means repeated calls leave the resource combo with exactly
	 * one listener from this method.
	 */
	private void bindResourceListener() {
		if(resourceListener != null)
			resourceCombo.removeActionListener(resourceListener);
		resourceListener = new ResourceComboListener(this);
		resourceCombo.addActionListener(resourceListener);
	}
	
	/**
	 * When the feature flag is set, this shows message 3 and returns the flag. The flag is read
	 * again for the return value.
	 */
	private boolean checkAvailable() {
        if(ComponentFactory.isFeatureEnabled())
        	MessageBox.show(10, encodedTexts[3]);
        return ComponentFactory.isFeatureEnabled();
	}
	
	/**
	 * Turns a date caption into a DateFilter list. An empty selectedListItem means the combo's
	 * current item is used. A null cal anchors the bounds to the clock and leads to relative
	 * filters, while a given cal anchors them to that time and leads to fixed ones.
	 */
	public void applyDateSelection(String selectedListItem, GregorianCalendar cal) {
		boolean outerFlag = skipFlag;
		String selection;
		if(!selectedListItem.equals(""))
			selection = selectedListItem;
		else
			selection = (String)dateCombo.getSelectedItem();
		LinkedList<DateFilter> dateArgs = null;
		GregorianCalendar now = new GregorianCalendar();
		boolean startWithNow = false;
		if(cal == null) {
			now.setTimeInMillis(System.currentTimeMillis());  // now
			startWithNow = false;
			if(outerFlag) {
				now.setTimeInMillis(cal.getTimeInMillis());
				startWithNow = true;
			}
		}
		else {
			now.setTimeInMillis(cal.getTimeInMillis());
			startWithNow = true;
		}
		// Each period below runs from its start to the next period's start minus one second. For
		// example, a day starting at 00:00:00 ends at 23:59:59.
		GregorianCalendar curDayStart = (GregorianCalendar)now.clone();
		CalendarUtils.truncate(curDayStart, false);
		GregorianCalendar curDayEnd = (GregorianCalendar)curDayStart.clone();
		CalendarUtils.truncate(curDayEnd, false);
		curDayEnd.add(Calendar.DAY_OF_YEAR, 1);
		curDayEnd.add(Calendar.SECOND, -1);
		
		now.setFirstDayOfWeek(SPVFrame.getDataset().getFirstDayOfWeek());
		// This counts the days back to the week's first day. If Monday (2) is the first day and
		// today is Thursday (5), (5-2+7)%7 is 3. For Sunday (1) it is (1-2+7)%7, which is 6.
		int diff = (now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7;
		GregorianCalendar curWeekStart = (GregorianCalendar)now.clone();
		curWeekStart.add(Calendar.DATE, -diff);
		CalendarUtils.truncate(curWeekStart, false);
		GregorianCalendar curWeekEnd = (GregorianCalendar)curWeekStart.clone();
		curWeekEnd.add(Calendar.DATE, 7);
		curWeekEnd.add(Calendar.SECOND, -1);
		
		GregorianCalendar curMonthStart = (GregorianCalendar)now.clone();
		CalendarUtils.truncate(curMonthStart, true);
		// If truncation leaves 1 March 00:00:00, adding a month and subtracting a second gives 31
		// March 23:59:59.
		GregorianCalendar curMonthEnd = (GregorianCalendar)curMonthStart.clone();
		curMonthEnd.add(Calendar.MONTH, 1);
		curMonthEnd.add(Calendar.SECOND, -1);
		
		int curQuarter = CalendarUtils.quarterOf(now.get(Calendar.MONTH));
		GregorianCalendar curQuarterStart = (GregorianCalendar)now.clone();
		// 3*q-3 lands on a quarter's first month only for q from 1 to 4. For example, q of 2 gives
		// month 3, which is April in Calendar numbering.
		curQuarterStart.set(Calendar.MONTH, 3 * curQuarter - 3);
		CalendarUtils.truncate(curQuarterStart, true);
		GregorianCalendar curQuarterEnd = (GregorianCalendar)curQuarterStart.clone();
		curQuarterEnd.add(Calendar.MONTH, 3);
		curQuarterEnd.add(Calendar.SECOND, -1);
		
		GregorianCalendar curYearStart = (GregorianCalendar)now.clone();
		CalendarUtils.truncate(curYearStart, true);
		curYearStart.set(Calendar.MONTH, Calendar.JANUARY);
		GregorianCalendar curYearEnd = (GregorianCalendar)curYearStart.clone();
		curYearEnd.add(Calendar.YEAR, 1);
		curYearEnd.add(Calendar.SECOND, -1);
		// The "any" choice records its index and passes null, so updateFilter describes
		// filterSpec.
		if(selection.equals(dateAny) && !outerFlag) {
			selectedDateIndex = dateCombo.getSelectedIndex();
			updateFilter(FilterColumn.DATE, dateArgs);
			return;
		}
		// If the range dialog is not confirmed, the previous combo index comes back and the filter
		// is left as it was.
		if(selection.equals(FilterToolBar.fromToRange)) {
			DateRangeSelector.show(SPVFrame.mainFrame);
			if(1 != DateRangeSelector.getResult()) {
				dateCombo.setSelectedIndex(selectedDateIndex);
				return;
			}
			dateArgs = DateFilter.fromRange(DateRangeSelector.getStartDate(), DateRangeSelector.getEndDate());
		}
		else if(selection.equals(FilterToolBar.dayIncluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curDayStart.getTime(), curDayEnd.getTime(), true);
			else
				dateArgs = DateFilter.relativeRange(2, curDayStart.getTime(), curDayEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.weekIncluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curWeekStart.getTime(), curWeekEnd.getTime(), true);
			else
				dateArgs = DateFilter.relativeRange(2, curWeekStart.getTime(), curWeekEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.monthIncluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curMonthStart.getTime(), curMonthEnd.getTime(), true);
			else
				dateArgs = DateFilter.relativeRange(2, curMonthStart.getTime(), curMonthEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.quarterIncluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curQuarterStart.getTime(), curQuarterEnd.getTime(), true);
			else
				dateArgs = DateFilter.relativeRange(2, curQuarterStart.getTime(), curQuarterEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.yearIncluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curYearStart.getTime(), curYearEnd.getTime(), true);
			else
				dateArgs = DateFilter.relativeRange(2, curYearStart.getTime(), curYearEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.dayExcluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curDayStart.getTime(), curDayEnd.getTime(), false);
			else
				dateArgs = DateFilter.relativeRange(3, curDayStart.getTime(), curDayEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.weekExcluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curWeekStart.getTime(), curWeekEnd.getTime(), false);
			else
				dateArgs = DateFilter.relativeRange(3, curWeekStart.getTime(), curWeekEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.monthExcluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curMonthStart.getTime(), curMonthEnd.getTime(), false);
			else
				dateArgs = DateFilter.relativeRange(3, curMonthStart.getTime(), curMonthEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.quarterExcluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curQuarterStart.getTime(), curQuarterEnd.getTime(), false);
			else
				dateArgs = DateFilter.relativeRange(3, curQuarterStart.getTime(), curQuarterEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.yearExcluded)) {
			if(startWithNow)
				dateArgs = DateFilter.fixedRange(curYearStart.getTime(), curYearEnd.getTime(), false);
			else
				dateArgs = DateFilter.relativeRange(3, curYearStart.getTime(), curYearEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.dayVariant)) {
			if(startWithNow) {
				dateArgs = DateFilter.fixedVariant(curDayStart.getTime(), curDayEnd.getTime());
			}
			else
				dateArgs = DateFilter.relativeVariant(curDayStart.getTime(), curDayEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.weekVariant)) {
			if(startWithNow) {
				dateArgs = DateFilter.fixedVariant(curWeekStart.getTime(), curWeekEnd.getTime());
			}
			else
				dateArgs = DateFilter.relativeVariant(curWeekStart.getTime(), curWeekEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.monthVariant)) {
			if(startWithNow) {
				dateArgs = DateFilter.fixedVariant(curMonthStart.getTime(), curMonthEnd.getTime());
			}
			else
				dateArgs = DateFilter.relativeVariant(curMonthStart.getTime(), curMonthEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.quarterVariant)) {
			if(startWithNow) {
				dateArgs = DateFilter.fixedVariant(curQuarterStart.getTime(), curQuarterEnd.getTime());
			}
			else
				dateArgs = DateFilter.relativeVariant(curQuarterStart.getTime(), curQuarterEnd.getTime());
		}
		else if(selection.equals(FilterToolBar.yearVariant)) {
			if(startWithNow) {
				dateArgs = DateFilter.fixedVariant(curYearStart.getTime(), curYearEnd.getTime());
			}
			else
				dateArgs = DateFilter.relativeVariant(curYearStart.getTime(), curYearEnd.getTime());
		}
		else if (selection.equals(FilterToolBar.singleDate)) {	// single date mode
			DateEntryDialog.show(null, singleDate);
			if(DateEntryDialog.result != 1)
				return;
			Date selectedDate = DateEntryDialog.getDate();
			if(selectedDate != null)
				dateArgs = DateFilter.forDate(selectedDate);
		}
		else if(selection.equals(FilterToolBar.rangeOther)) {
			DateRangeSelector.show(SPVFrame.mainFrame);
			if(1 == DateRangeSelector.getResult())
				dateArgs = DateFilter.otherRange(DateRangeSelector.getStartDate(), DateRangeSelector.getEndDate());
		}
		else if(selection.equals(FilterToolBar.presetOne)) {
			dateArgs = DateFilter.presetOne();
		}
		else if(selection.equals(FilterToolBar.presetTwo)) {
			dateArgs = DateFilter.presetTwo();
		}
		else if(selection.equals(FilterToolBar.presetThree)) {
			dateArgs = DateFilter.presetThree();
		}
		else if(selection.equals(FilterToolBar.presetFour)) {
			dateArgs = DateFilter.presetFour();
		}
		else if(selection.equals(FilterToolBar.presetFive)) {
			dateArgs = DateFilter.presetFive();
		}
		else if(selection.equals(FilterToolBar.presetSix)) {
			dateArgs = DateFilter.presetSix();
		}
		// A caption that matches no branch also reaches this point with null dateArgs and gets the
		// default filter.
		selectedDateIndex = dateCombo.getSelectedIndex();
		updateFilter(FilterColumn.DATE, dateArgs);
	}	// applyDateSelection
	
	public JComboBox getDateCombo() {
		return dateCombo;
	}
	
	public JComboBox getLevelCombo() {
		return levelCombo;
	}
	
	public JComboBox getResourceCombo() {
		return resourceCombo;
	}
	
	public JComboBox getStatusCombo() {
		return statusCombo;
	}
	
	public JComboBox getTypeCombo() {
		return typeCombo;
	}
	
	/**
	 * This reports the constructor flag rather than Swing's own visibility state.
	 */
	@Override
	public boolean isVisible() {
		return visibleFlag;
	}
	
	@Override
	public void setEnabled(boolean newState) {
		boolean outerFlag = FilterToolBar.skipFlag;
		Component[] cmps = getComponents();
		for(Component c : cmps)	{
			c.setEnabled(newState);
			if(outerFlag)
				return;
			if(outerFlag)
				break;
		}
		super.setEnabled(newState);
	}	// setEnabled
	
	/**
	 * Each combo goes back to its first item, which is the "any" caption, and the saved filter is
	 * dropped.
	 */
	public void reset() {
		statusCombo.setSelectedIndex(0);
		typeCombo.setSelectedIndex(0);
		dateCombo.setSelectedIndex(0);
		levelCombo.setSelectedIndex(0);
		resourceCombo.setSelectedIndex(0);
		savedFilter = null;
	}
	
	/**
	 * Returns the live list, so changes made by callers also change the toolbar's labels.
	 */
	public ArrayList<String> getLabels() {
		return labels;
	}
	
	/**
	 * Text that starts with the alias prefix and a space has the prefix removed and is parsed with
	 * true. For example, "prefix name" becomes "name". All other text is parsed whole with false.
	 */
	private LinkedList<DateFilter> parseFilter(String store) {
		String prefix = Messages.getLocalizedString(encodedTexts[2]) + " ";
		if(store.startsWith(prefix))
			return DateFilter.parse(store.substring(prefix.length()), true, SPVFrame.getDataset());
		else
			return DateFilter.parse(store, false, SPVFrame.getDataset());
	}
	
	public FilterState getFilterState() {
		return filterState;
	}
	
	/**
	 * The order here sets each column's ordinal slot, so it must stay status, type, date, level,
	 * resource.
	 */
	private void resetLabels() {
		labels.clear();
		labels.add(statusAny);
		labels.add(typeAny);
		labels.add(dateAny);
		labels.add(levelAny);
		labels.add(resourceAny);
	}
	
	/**
	 * Does nothing while FilterGuard is active. A summary that contains marker text 0 clears the
	 * state's name and labels before the combos are filled.
	 */
	public void setFilterState(FilterState state) {
		if(!FilterGuard.isActive()) {
			filterState = state;
			updating = true;
			if(filterState.getSummary().contains(Messages.getLocalizedString(encodedTexts[0]))) {
				filterState.setName("");
				resetLabels();
				filterState.setLabels(labels);
			}
			
			fill: {
				// An empty state selects the first item in every combo and leaves the labels block
				// unless skipFlag is set.
				if(state.isEmpty()) {
					getStatusCombo().setSelectedIndex(0);
					getTypeCombo().setSelectedIndex(0);
					getDateCombo().setSelectedIndex(0);
					getLevelCombo().setSelectedIndex(0);
					getResourceCombo().setSelectedIndex(0);
					if(!skipFlag)
						break fill;
				}
				ArrayList<String> stateLabels = state.getLabels();
				// setSelectedItem on a non-editable JComboBox ignores a label the combo does not
				// list, so that combo keeps its current item.
				getStatusCombo().setSelectedItem(stateLabels.get(FilterColumn.STATUS.ordinal()));
				getTypeCombo().setSelectedItem(stateLabels.get(FilterColumn.TYPE.ordinal()));
				getDateCombo().setSelectedItem(stateLabels.get(FilterColumn.DATE.ordinal()));
				getLevelCombo().setSelectedItem(stateLabels.get(FilterColumn.LEVEL.ordinal()));
				getResourceCombo().setSelectedItem(stateLabels.get(FilterColumn.RESOURCE.ordinal()));
				// The toolbar's list is refilled in place rather than replaced, because the same
				// object is shared with the FilterState instances built from it.
				labels.clear();
				labels.addAll(stateLabels);
			}
			updating = false;
		}
	}	// setFilterState
	
	/**
	 * Every column slot receives the dataset's description of the default date filter.
	 */
	public void refreshLabels() {
		Dataset ds = SPVFrame.getDataset();
		labels.set(FilterColumn.STATUS.ordinal(), ds.describe(filterSpec));
		labels.set(FilterColumn.TYPE.ordinal(), ds.describe(filterSpec));
		labels.set(FilterColumn.DATE.ordinal(), ds.describe(filterSpec));
		labels.set(FilterColumn.LEVEL.ordinal(), ds.describe(filterSpec));
		labels.set(FilterColumn.RESOURCE.ordinal(), ds.describe(filterSpec));
	}
	
	/**
	 * Rebuilds the level combo, then the resource combo from the current dataset.
	 */
	public void updateLevels(int maxIndex) {
		populateLevels(maxIndex);
		populateResources();
	}
	
	/**
	 * The combo gets "any" and "none", then "1" up to maxIndex. For example, maxIndex 3 adds "1",
	 * "2" and "3", and 0 or less adds no numbers.
	 */
	private void populateLevels(int maxIndex) {
		boolean outerFlag = skipFlag;
		JComboBox combo = getLevelCombo();
		combo.removeAllItems();
		combo.addItem(levelAny);
		combo.addItem(levelNone);
		for(int i = 1; i <= maxIndex; i++)	{
			combo.addItem(String.valueOf(i));
			if(outerFlag)
				break;
		}
	}
	
	/**
	 * Collects the distinct non-empty resource names, sorts them, and lists them after "any",
	 * followed by each alias with the prefix. For example, entries "b", "a", "b" and "" give any,
	 * a, b.
	 */
	private void populateResources() {
		boolean outerFlag = skipFlag;
		LinkedList<LogEntry> entries = null;
		try {
			entries = SPVFrame.getDataset().getEntries();
		}
		catch(OutOfMemoryError e) {
			throw e;
		}
		catch(Exception e) {
			MessageBox.showError(encodedTexts[1]);
			return;
		}
		LinkedList<String> resources = new LinkedList<String>();
		for(LogEntry entry : entries) {
			String res = entry.getResource();
			if(outerFlag)
				break;
			// LinkedList.contains scans the whole list, so the cost grows with entries times
			// distinct names.
			if(res != null && res.length() > 0 && !resources.contains(res))
				resources.add(res);
		}
		if(!outerFlag)
			Collections.sort(resources);
		
		JComboBox combo = getResourceCombo();
		combo.removeAllItems();
		combo.addItem(resourceAny);
		for(String res : resources) {
			if(outerFlag)
				break;
			combo.addItem(res);
		}
        String prefix = Messages.getLocalizedString(encodedTexts[2]) + " ";
        for(String alias : SPVFrame.getDataset().getAliases()) {
        	combo.addItem(prefix + alias);
        	if(outerFlag)
        		break;
        }
	}	// populateResources
	
	/**
	 * The start and finish callbacks are required by the listener interfaces and do nothing here.
	 */
	public void onUpdateStarted() {
	}

	public void onUpdateFinished() {
	}

	/**
	 * A null or empty item list is ignored. Without a profile, the flag is only raised and
	 * lowered.
	 */
	public void onItemsChanged(Account account, List<Account> items) {
		if(null == items || items.size() <= 0)
			return;
		refreshing = true;
		if(null != profile)
			populateLevels(profile.getLevelCount());
		refreshing = false;
	}

	/**
	 * A null or empty entry list is ignored. Otherwise the resource combo is rebuilt with the
	 * refreshing flag raised.
	 */
	public void onEntriesChanged(List<LogEntry> items) {
		if(null == items || items.size() <= 0)
			return;
		refreshing = true;
		populateResources();
		refreshing = false;
	}
	
	/**
	 * These static helpers give classes in the package access to the toolbar's private members.
	 */
	static FilterOwner getOwner(FilterToolBar instance) {
		return instance.owner;
	}
	
	static boolean isAvailable(FilterToolBar instance) {
		return instance.checkAvailable();
	}
	
	static void applyFilter(FilterToolBar instance, FilterColumn filterColumn, LinkedList<DateFilter> filter) {
		instance.updateFilter(filterColumn, filter);
	}
	
	static boolean isRefreshing(FilterToolBar instance) {
		return instance.refreshing;
	}
	
	static LinkedList<DateFilter> parseFilterFor(FilterToolBar instance, String filterSource) {
		return instance.parseFilter(filterSource);
	}

	// arrays of two or more chars, and empty ones, pass unchanged
	private static char[] decodeChars(String text) {
		char[] chars = text.toCharArray();
		int l;
		// The loop body runs only once, because the length never changes and a length of zero
		// returns inside it.
		do {
			l = chars.length;
			if(l >= 2 || l == 0)
				return chars;
		} while(l == 0);
		// Only a one-character array reaches this line, and it is changed in place.
		chars[0] = (char)(chars[0] ^ 0x1a);
		return chars;
	}
	
	// xors every char with a five-step key
	private static String decodeString(char[] encoded) {
		int l = encoded.length;
		char[] chars = encoded;
		int i = 0;
		char c = 0;
		int encodingKey = 0;
		while(i < l) {
			c = chars[i];
			// The key repeats every five positions, so position 5 uses the same key as position 0.
			switch(i % 5) {
				case 0:
					encodingKey = 0x7f;
					break;
				case 1:
					encodingKey = 0x3c;
					break;
				case 2:
					encodingKey = 0x60;
					break;
				case 3:
					encodingKey = 0x7d;
					break;
				default:
					encodingKey = 0x1a;
					break;
			}
			// The array is changed in place. Here it always comes from toCharArray, so no caller's
			// data is affected.
			chars[i] = (char)(c ^ encodingKey);
			i++;
		}
		// Interning makes equal results the same String instance.
		return new String(chars).intern();
	}
}
