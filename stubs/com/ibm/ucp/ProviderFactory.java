// Stand-in for the profile repository library, which can't be had: its provider reads the
// profiles from plain files in one folder.
package com.ibm.ucp;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * Hands out a provider for the folder named by the system property ucp.profiles (default
 * stubs/profiles). Each profile is a file KEY.properties holding "description=TEXT" and one line
 * "COMPONENT.PROPERTY=TYPE VALUE" a property.
 */
public class ProviderFactory {
  private static final String SUFFIX = ".properties";

  public static IProvider getProvider() {
    return new FileProvider(new File(System.getProperty("ucp.profiles", "stubs/profiles")));
  }

  private static class FileProvider implements IProvider {
    private File _dir;

    FileProvider(File dir) {
      _dir = dir;
    }

    public Set getProfileKeys() {
      Set keys = new TreeSet();
      File[] files = _dir.listFiles();
      if (files == null) return keys;
      for (int i = 0; i < files.length; i++) {
        String name = files[i].getName();
        if (name.endsWith(SUFFIX)) keys.add(name.substring(0, name.length() - SUFFIX.length()));
      }
      return keys;
    }

    public String getProfileDescription(String key) {
      LinkedHashMap entries = read(key);
      return entries == null ? null : (String) entries.get("description");
    }

    public Profile getProfile(String key) {
      LinkedHashMap entries = read(key);
      if (entries == null) return null;
      // Components and their properties keep the order of the file.
      LinkedHashMap components = new LinkedHashMap();
      Iterator it = entries.keySet().iterator();
      while (it.hasNext()) {
        String name = (String) it.next();
        int dot = name.indexOf('.');
        if (dot < 0) continue;
        String compName = name.substring(0, dot);
        Component comp = (Component) components.get(compName);
        if (comp == null) {
          comp = new Component(compName);
          components.put(compName, comp);
        }
        String typeValue = (String) entries.get(name);
        int space = typeValue.indexOf(' ');
        comp.getProperties().add(new Property(name.substring(dot + 1),
            space < 0 ? typeValue : typeValue.substring(0, space),
            space < 0 ? "" : typeValue.substring(space + 1)));
      }
      return new Profile(key, new ArrayList(components.values()));
    }

    /*
     * The name=value lines of a profile's file in their order, or null where there is no such file.
     */
    private LinkedHashMap read(String key) {
      if (key == null) return null;
      File file = new File(_dir, key + SUFFIX);
      if (!file.isFile()) return null;
      LinkedHashMap entries = new LinkedHashMap();
      try {
        Iterator it = Files.readAllLines(file.toPath()).iterator();
        while (it.hasNext()) {
          String line = ((String) it.next()).trim();
          int eq = line.indexOf('=');
          if (line.startsWith("#") || eq < 0) continue;
          entries.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      return entries;
    }
  }
}
