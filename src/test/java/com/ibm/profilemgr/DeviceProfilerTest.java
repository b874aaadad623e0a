/*
 * Tests the profiler and its viewer against the profile files that ProviderFactory reads. They
 * check which descriptions are listed, how descriptions, keys and profiles map to one another, and
 * the component, property, value and type tree that the viewer builds. JUnit makes a new instance
 * for each test, so each test gets a fresh parent Shell on the shared Display. The @After method
 * then disposes every shell, so the shell counts asserted in later tests start from that one
 * parent.
 */
package com.ibm.profilemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ucp.Component;
import com.ibm.ucp.Property;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * Runs the profiler with the provider that ProviderFactory hands it, on the shipped stubs/profiles.
 */
public class DeviceProfilerTest {
  private Display _display = Display.getDefault();
  private Shell _parent = new Shell(_display);

  /**
   * Disposing every shell, the parent included, also closes any viewer window a test opened; if
   * one stayed open, a later count of 1 would become 2.
   */
  @After
  public void disposeShells() {
    Shell[] shells = _display.getShells();
    for (int i = 0; i < shells.length; i++) shells[i].dispose();
  }

  /**
   * Comparing as sets ignores order and folds duplicates, so the tests do not depend on the order
   * in which descriptions are listed.
   */
  private static HashSet set(Object[] items) {
    return new HashSet(Arrays.asList(items));
  }

  @Test
  public void descriptionsAreFilteredByTheIncludeMapAndFallBackToTheKey() {
    // With the test map, "Opera" is expected to be left out; the no-argument profiler is expected
    // to list all four.
    assertEquals(set(new String[] {"Microsoft Internet Explorer", "Nokia 3650", "Netscape"}),
        set(new DeviceProfiler(DeviceProfiler.getTestMap()).getDeviceDescriptions()));
    assertEquals(set(new String[] {"Microsoft Internet Explorer", "Nokia 3650", "Netscape", "Opera"}),
        set(new DeviceProfiler().getDeviceDescriptions()));
  }

  @Test
  public void lookUpsMapDescriptionsKeysAndProfiles() {
    DeviceProfiler dp = new DeviceProfiler(DeviceProfiler.getTestMap());
    assertEquals("Nokia_3650", dp.getKeyByDescription("Nokia 3650"));
    assertEquals("Netscape", dp.getKeyByDescription("Netscape"));
    // Although "Netscape" is listed as a description, its description by key is expected to be
    // empty.
    assertEquals("", dp.getDescriptionByKey("Netscape"));
    assertEquals("Nokia_3650", dp.getProfile4desc("Nokia 3650").getName());
    assertEquals("MSIE", dp.getProfile4Key("MSIE").getName());
  }

  @Test
  public void viewProfileOnAnUnknownDescriptionReturnsFalseAndOpensNothing() {
    DeviceProfiler dp = new DeviceProfiler(DeviceProfiler.getTestMap());
    assertFalse(dp.viewProfile(_parent, "No such device", Locale.ENGLISH));
    // The parent is the only shell left, which shows that no viewer window was opened.
    assertEquals(1, _display.getShells().length);
  }

  @Test
  public void viewProfileShowsComponentsPropertiesValuesAndTypes() {
    DeviceProfiler dp = new DeviceProfiler(DeviceProfiler.getTestMap());
    assertTrue(dp.viewProfile(_parent, "Microsoft Internet Explorer", Locale.ENGLISH));
    Shell[] shells = _display.getShells();
    // getShells gives no fixed order, so the viewer is taken to be whichever shell is not the
    // parent.
    Shell shell = shells[0] == _parent ? shells[1] : shells[0];
    assertEquals("MSIE Profile", shell.getText());
    TableTreeItem[] compItems = ((TableTree) shell.getChildren()[0]).getItems();
    List components = dp.getProfile4Key("MSIE").getComponents();
    assertEquals(components.size(), compItems.length);
    for (int c = 0; c < compItems.length; c++) {
      Component comp = (Component) components.get(c);
      assertEquals(comp.getName(), compItems[c].getText());
      List props = comp.getProperties();
      TableTreeItem[] propItems = compItems[c].getItems();
      assertEquals(props.size(), propItems.length);
      for (int p = 0; p < propItems.length; p++) {
        // Tree items are expected in the reverse of the property list: for properties [a, b, c],
        // item 0 is c and item 2 is a.
        Property prop = (Property) props.get(props.size() - 1 - p);
        assertEquals(prop.getName(), propItems[p].getText());
        TableTreeItem[] leaves = propItems[p].getItems();
        // Each property item holds exactly two leaves, with the value first and the type second.
        assertEquals(2, leaves.length);
        assertEquals(prop.getValueString(), leaves[0].getText());
        assertEquals(prop.getTypeString(), leaves[1].getText());
      }
    }
  }

  @Test
  public void handleSelectedLeavesNoSelection() {
    new DeviceProfiler().viewProfile(_parent, "Opera", Locale.ENGLISH);
    // Here the viewer is expected to be the first child of the parent, not a separate shell.
    ProfileViewer viewer = (ProfileViewer) _parent.getChildren()[0];
    viewer._profileTree.setSelection(new TableTreeItem[] {viewer._profileTree.getItems()[0]});
    assertEquals(1, viewer._profileTree.getSelectionCount());
    // handleSelected is expected to take the selection count from 1 down to 0.
    viewer.handleSelected();
    assertEquals(0, viewer._profileTree.getSelectionCount());
  }

  @Test
  public void aNullProfileLeavesTheViewerWithoutLayoutOrWindow() {
    // A null profile is expected to leave the viewer with no layout and to open no window of its
    // own.
    ProfileViewer viewer = new ProfileViewer(_parent, null, Locale.ENGLISH);
    assertNull(viewer.getLayout());
    assertEquals(1, _display.getShells().length);
  }
}
