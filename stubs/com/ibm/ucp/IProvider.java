// Stand-in for the profile repository library, which can't be had: only the members the profile
// viewer calls.
package com.ibm.ucp;

import java.util.Set;

/**
 * A repository of device profiles, each under a key.
 */
public interface IProvider {
  Set getProfileKeys();

  /**
   * Returns null for an unknown or null key.
   */
  String getProfileDescription(String key);

  /**
   * Returns null for an unknown or null key.
   */
  Profile getProfile(String key);
}
