/*
 * Starts the program and builds its one main window. main sets the look and feel and loads the
 * dataset into static fields. Then, on the event thread, it builds the frame, applies fonts, sets
 * the restricted flag from the stored-configuration check, validates the licence and shows the
 * window. The constructor wires the toolbar, split view, record table with its linked-records
 * view, search tab and entry form, then feeds each the loaded dataset. A table selection and the
 * constructor's last step both go through setCurrent. load must run before the constructor, and
 * the constructor before the static helpers that use mainFrame.
 */
package com.brabeza.config;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.brabeza.Account;
import com.brabeza.Dataset;
import com.brabeza.DateFilter;

/**
 * The main window and the start of the program: the filter toolbar, the split view of
 * the records, the records with their linked records, the search in the dataset's text,
 * the form for the current record and the status line.
 */
public class SPVFrame extends JFrame implements FilterOwner {

    /** The major version of the program; the stored licence must be for it. */
    static final int MAJOR_VERSION = 1;
    /** The dataset shown when none is named on the command line. */
    static final String SAMPLE = "/com/brabeza/sample.txt";

    /**
     * Set by the constructor; updateView, openDialog, beginBusy and endBusy dereference it, so
     * they need the frame built first.
     */
    public static SPVFrame mainFrame = null;
    // Consulted by the branch checks; the normal path runs with them false.
    public static boolean flowSwitch;
    public static boolean toggleFlag;
    public static boolean inhibitUpdates;

    /**
     * Static so that getDataset and current() serve other classes; load sets both fields and
     * setCurrent replaces current.
     */
    private static Dataset dataset = null;
    private static Account current = null;

    private final Configurable configurable = new ComponentFactory();
    private final SplitTablePanel splitPanel = new SplitTablePanel();
    private final ResultTableModel recordModel = new ResultTableModel();
    private final ColumnTablePanel recordPanel = new ColumnTablePanel(recordModel);
    private final SearchEditorPane searchPane = new SearchEditorPane();
    /**
     * Assigned in the constructor rather than here, because its TableListener needs the scroll
     * pane that is built there.
     */
    private final RowTableModel linkedModel;
    private final FilterToolBar toolBar;

    public static void main(String[] args) throws Exception {
        // Runs before any component exists, so every component made afterwards takes this look and
        // feel.
        ComponentFactory.initLookAndFeel();
        load(args);
        // The window is built on the event dispatch thread, and main blocks until it is shown; a
        // failure inside run reaches main's caller as an exception.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                SPVFrame frame = new SPVFrame();
                ComponentFactory.applyFonts(frame);
                // restricted becomes true exactly when the stored-configuration check returns
                // false.
                AppEnvironment.restricted = !ComponentFactory.checkStoredConfig(false, MAJOR_VERSION, true);
                RegistrationForm.validateLicense();
                frame.setVisible(true);
            }
        });
    }

    /** Makes the dataset named by the first argument, or the sample, the program's dataset; its first record is the current one. */
    static Dataset load(String[] args) throws IOException {
        // With an argument, the first one is read as a file path; without one, the bundled sample
        // is read. Try-with-resources closes the stream whether or not loading fails.
        try (InputStream in = args.length > 0 ? new FileInputStream(args[0]) : SPVFrame.class.getResourceAsStream(SAMPLE)) {
            dataset = Dataset.load(in);
        }
        // An empty dataset leaves no current record, so the constructor's setCurrent then receives
        // null.
        current = dataset.getAccounts().isEmpty() ? null : dataset.getAccounts().get(0);
        return dataset;
    }

    /** Builds the window on the loaded dataset. */
    SPVFrame() {
        super("Dataset viewer");
        // Stored before anything else in the constructor, so the static helpers that go through
        // mainFrame work from here on.
        mainFrame = this;
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        // The frame is passed as the FilterOwner, so the toolbar's filter changes come back
        // through onFilterChanged.
        toolBar = new FilterToolBar("Filter", this, new FilterProfile());
        splitPanel.build();

        JTable linkedTable = new JTable();
        JScrollPane linkedView = new JScrollPane(linkedTable);
        linkedView.setBorder(BorderFactory.createTitledBorder("Linked records"));
        linkedView.setPreferredSize(new Dimension(300, 150));
        // The listener hides the linked view whenever this model has no rows, so the view appears
        // only for records that have linked ones.
        linkedModel = new RowTableModel(new TableListener(linkedView));
        linkedTable.setModel(linkedModel);

        recordPanel.table.getTableHeader().setDefaultRenderer(new HeaderRenderer(this, 24));
        // Adjusting events and a cleared selection (row -1) are ignored. The view row is converted
        // because sorting makes it differ from the model row; for example, view row 0 may be model
        // row 3.
        recordPanel.table.getSelectionModel().addListSelectionListener(e -> {
            int row = recordPanel.table.getSelectedRow();
            if (!e.getValueIsAdjusting() && row >= 0) {
                setCurrent(recordModel.getAccount(recordPanel.table.convertRowIndexToModel(row)));
            }
        });
        JPanel records = new JPanel(new BorderLayout());
        records.add(recordPanel, BorderLayout.CENTER);
        records.add(linkedView, BorderLayout.EAST);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Records", records);
        tabs.addTab("Search", buildSearchPanel());
        tabs.addTab("Entry", new RegistrationForm(new Dimension(700, 200), BoxLayout.Y_AXIS, 5));
        // The split view sits on top and the tabs below; a resize weight of .5 shares extra height
        // equally.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPanel.getComponent(), tabs);
        split.setResizeWeight(.5);

        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(new StatusBar(), BorderLayout.SOUTH);
        setJMenuBar(buildMenuBar());

        // Settings are applied before the split panel gets the data.
        configurable.applySettings(dataset);
        try {
            // A failing load shows its message, and the window is still built with the remaining
            // views.
            splitPanel.loadData(dataset);
        } catch (Exception e) {
            MessageBox.showError(e.getMessage());
        }
        // A null filter list gives the record table the dataset without filtering.
        recordModel.setData(dataset, null);
        // The search tab searches the dataset's written text form. If writing fails, it gets
        // whatever text was written before the failure.
        StringWriter text = new StringWriter();
        try {
            dataset.write(text);
        } catch (IOException e) {
            MessageBox.showError(e.getMessage());
        }
        searchPane.setText(text.toString());
        // Registered listeners hear of the load before the first record is made current.
        ListenerRegistry.getInstance().datasetLoaded(dataset, current);
        setCurrent(current);
        setSize(1000, 700);
    }

    private JPanel buildSearchPanel() {
        final JTextField searchField = new JTextField(20);
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(searchField);
        // Find replaces the pane's navigator. Next and Previous do nothing while it holds no
        // matches, including before the first search.
        row.add(button("Find", e -> searchPane.find(searchField.getText())));
        row.add(button("Next", e -> {
            if (!searchPane.getNavigator().getMatches().isEmpty()) {
                searchPane.getNavigator().selectNext(searchPane);
            }
        }));
        row.add(button("Previous", e -> {
            if (!searchPane.getNavigator().getMatches().isEmpty()) {
                searchPane.getNavigator().selectPrevious(searchPane);
            }
        }));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(row, BorderLayout.NORTH);
        panel.add(new JScrollPane(searchPane), BorderLayout.CENTER);
        return panel;
    }

    private JMenuBar buildMenuBar() {
        JMenu file = new JMenu("File");
        file.add(item("Save as...", e -> ComponentFactory.chooseAndSaveFile()));
        file.add(item("Options...", e -> OptionsDialog.show(this)));
        JMenu edit = new JMenu("Edit");
        edit.add(item("Copy", e -> splitPanel.copySelection()));
        edit.add(item("Select all", e -> splitPanel.selectAll()));
        JMenu view = new JMenu("View");
        // Each zoom is followed by a refresh so that the new size is drawn.
        view.add(item("Zoom in", e -> {
            splitPanel.zoomIn();
            splitPanel.refresh();
        }));
        view.add(item("Zoom out", e -> {
            splitPanel.zoomOut();
            splitPanel.refresh();
        }));
        JMenuBar bar = new JMenuBar();
        bar.add(file);
        bar.add(edit);
        bar.add(view);
        return bar;
    }

    private static JButton button(String text, ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }

    private static JMenuItem item(String text, ActionListener action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(action);
        return item;
    }

    /** Makes the record the current one of the linked records, the views and the form. */
    private void setCurrent(Account account) {
        // Stored first, so that current() already returns the new record while the linked model,
        // split view and form react.
        current = account;
        linkedModel.setItems(account);
        splitPanel.onRecordChanged(account);
        RegistrationForm.setAccount(account);
        // The form is reset after it gets the record, so it starts clean for that record.
        RegistrationForm.resetForm();
    }

    /** Shows the records that pass the toolbar's filters, whose labels are the text of their criteria. */
    public void onFilterChanged(boolean reset, FilterToolBar bar) {
        // Each toolbar label is parsed into zero or more filters, appended in label order. The
        // same list then goes to both models, so both tables show the same records.
        LinkedList<DateFilter> filters = new LinkedList<DateFilter>();
        for (String label : bar.getLabels()) {
            filters.addAll(DateFilter.parse(label, false, dataset));
        }
        ((ResultTableModel) splitPanel.getTableModel()).setData(dataset, filters);
        recordModel.setData(dataset, filters);
        // Rows are refreshed only after both models have the new filters.
        splitPanel.refreshRows();
    }

    public static Dataset getDataset() {
        return dataset;
    }

    public static Account current() {
        return current;
    }

    /** The folder the program runs in, ending with a separator. */
    public static String getBasePath() {
        // The working directory plus a separator; for example, "/work" gives "/work/".
        return System.getProperty("user.dir") + File.separator;
    }

    /** Ends pending edits before the dataset is saved; the views edit no records, so none are pending. */
    public static void commitEdits() {
    }

    /** Draws the views again; in full, the whole window. */
    public static void updateView(boolean full) {
        // The split view is always refreshed; only a full update repaints the whole frame as well.
        mainFrame.splitPanel.refresh();
        if (full) {
            mainFrame.repaint();
        }
    }

    public static String getLookAndFeelClass() {
        return UIManager.getSystemLookAndFeelClassName();
    }

    /** True when the program runs on a screen. */
    public static boolean isDesktopMode() {
        return !GraphicsEnvironment.isHeadless();
    }

    public static void openDialog(JDialog dialog) {
        dialog.setLocationRelativeTo(mainFrame);
        dialog.setVisible(true);
    }

    public static void beginBusy() {
        // Calls must be paired with endBusy, so that FilterGuard's enter and leave balance and the
        // wait cursor is cleared.
        FilterGuard.enter();
        mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void endBusy() {
        FilterGuard.leave();
        mainFrame.setCursor(Cursor.getDefaultCursor());
    }
}
