/*
 * Builds a lookup from readable profile descriptions to the provider's profile keys, optionally
 * limited to a set of allowed keys, and opens a viewer for a chosen description. The constructor
 * gets the provider from the factory and fills the description map once; description lookups read
 * that map, while key lookups go straight to the provider. The static entry point sets up a shell,
 * builds the allowed-key set from a fixed token list, opens one profile and runs the event loop
 * until the shell is disposed.
 */
package com.ibm.profilemgr;

import com.ibm.ucp.IProvider;
import com.ibm.ucp.Profile;
import com.ibm.ucp.ProviderFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DeviceProfiler {
  private IProvider _provider = null;
  /**
   * Maps each description to its profile key and is filled only by initMappings, so the
   * descriptions handed out are the names callers must pass back.
   */
  private HashMap _desc2key = null;
  private String[] _deviceDescriptions = null;

  public DeviceProfiler() {
      this(null);
  }

  /**
   * includeKeys works as a set: a key is kept only if includeKeys maps it to a non-null value, and
   * null keeps every key.
   */
  public DeviceProfiler(HashMap includeKeys) {
      _provider = ProviderFactory.getProvider();
      _desc2key = new HashMap();
      _deviceDescriptions = initMappings(includeKeys);
  }

  private String[] initMappings(HashMap includeKeys) {
      Set keySet = _provider.getProfileKeys();
      Iterator itK = keySet.iterator();

      while (itK.hasNext()) {
        String key = (String) itK.next();
        if (includeKeys!=null && includeKeys.get(key)==null) continue;
        String description = _provider.getProfileDescription(key);
        // A missing or empty description falls back to the key itself; if two keys share a
        // description, the later one in iteration order replaces the earlier, so only one stays
        // reachable.
        if (description == null || description.equals("")) {
          description = key;
        }
        _desc2key.put(description, key);
      }

      // The array follows HashMap iteration order, which is unspecified, so the names come back
      // unsorted.
      Set descSet = _desc2key.keySet();
      String[] descriptions = new String[descSet.size()];
      int i = 0;
      Iterator itD = descSet.iterator();
      while (itD.hasNext()) {
        descriptions[i++] = (String) itD.next();
      }
      return descriptions;
  }

  public String[] getDeviceDescriptions() {
      return _deviceDescriptions;
  }

  public IProvider getProvider() {
    return _provider;
  }

  public boolean viewProfile(Composite parent, String desc, Locale locale) {
      // A description not produced by initMappings gives a null key, which is still passed to the
      // provider.
      String key = (String) _desc2key.get(desc);
      Profile prof = _provider.getProfile(key);
      if (prof==null) {
        System.err.println("Device profile not found for: " + desc);
        return false;
      }
      new ProfileViewer(parent, prof, locale);
      return true;
  }

  public String getKeyByDescription(String desc) {
      return (String) _desc2key.get(desc);
  }

  /**
   * Reads the provider directly, so for a key without a description this does not return the key,
   * unlike the stored map.
   */
  public String getDescriptionByKey(String key) {
      return _provider.getProfileDescription(key);
  }

  public Profile getProfile4desc(String desc) {
      String key = (String) _desc2key.get(desc);
      return _provider.getProfile(key);
  }

  public Profile getProfile4Key(String key) {
      return _provider.getProfile(key);
  }

    public static void main(String[] args) {
        Display display = new Display ();
        Shell shell = new Shell(display);
        shell.setLayout(new FillLayout());

        HashMap goodKeys=getTestMap();
        DeviceProfiler dp = new DeviceProfiler(goodKeys);
        shell.setText("test profile");
        shell.open ();
        dp.viewProfile(shell, "Microsoft Internet Explorer", Locale.ENGLISH);

        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) display.sleep();
        }
    }

    /**
     * Each key maps to itself so the membership test in initMappings sees a non-null value;
     * StringTokenizer treats runs of spaces as one delimiter, so the doubled spaces add no empty
     * keys.
     */
    public static HashMap getTestMap() {
      HashMap supportedDeviceKeys=null;

      StringTokenizer tok = new StringTokenizer(
          " Alcatel_BF4_2_0 Alcatel_BF5_1_0 Alcatel_OT512 Alcatel_OT715 Alcatel_OneTouch "+
          "Ericsson_P800 Ericsson_R280LX Ericsson_R320 Ericsson_R380 Ericsson_R520 Ericsson_R600 "+
          "Ericsson_T39  Ericsson_T65 HP_Jornada_525 HP_Jornada_548 HP_Jornada_550 HP_Jornada_720  "+
          "Handspring_Treo_180 Handspring_Treo_300 IPAQ_PocketPC_H3135 IPAQ_PocketPC_H3635  "+
          "IPAQ_PocketPC_H3800  IPAQ_PocketPC_H3970 Kyocera_7135 MSIE Mitsubishi_MA  "+
          "Mitsubishi_T250 Motorola_L7389 Motorola_i1000plus N3590 NEC_21i Netscape Nokia_3320  "+
          "Nokia_3360 Nokia_3510 Nokia_3510i Nokia_3590 Nokia_3650 Nokia_6310 Nokia_6310i  "+
          "Nokia_6340 Nokia_6510 Nokia_6590 Nokia_6610 Nokia_7210 Nokia_7650 Nokia_8310 Nokia_8390  "+
          "Nokia_8910 Openwave_Generic_CP Openwave_Generic_NF PGD67R1 PGD87R1 Palm_IIIc  "+
          "Palm_M100 Palm_M500 Palm_M505 Palm_VII Panasonic_GD67R1 Samsung_Duette Sanyo_5300  "+
          "Sanyo_6400 Sanyo_7200 Sanyo_SCP_4900 Sharp_Zaurus Siemens_S45 Sony_CMD_Z5 T68R201  "+
          "T68R301 T68R401 T68R501 Toshiba_E570 Toshiba_E740");
        int keynum = tok.countTokens();
        if (keynum > 0) {
            supportedDeviceKeys = new HashMap(keynum*2);
            while (tok.hasMoreTokens()) {
              String key = tok.nextToken ();
              supportedDeviceKeys.put(key,key);
            }
        }
        return supportedDeviceKeys;
      }
 }
