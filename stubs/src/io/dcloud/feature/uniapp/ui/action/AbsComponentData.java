// Stand-in for the DCloud uni-app host (not available here): the host side that uni plugins extend and call.
// The page's description of a component (attributes, styles); the stand-in host passes none.
package io.dcloud.feature.uniapp.ui.action;

public class AbsComponentData {
}
