// Stand-in for the host framework's FeatureModule annotation, which marks a feature's start class.
package org.bravania.feature;

public @interface FeatureModule
{
}
