// Stand-in for the profile repository library, which can't be had: only the members the profile
// viewer calls.
package com.ibm.ucp;

import java.util.List;

public class Profile {
  private String _name;
  private List _components;

  public Profile(String name, List components) {
    _name = name;
    _components = components;
  }

  public String getName() {
    return _name;
  }

  public List getComponents() {
    return _components;
  }
}
