/*
 * Holds a response status and the list of parsed directives.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

import java.util.List;

public class TVSDirectivesList {
    public TVSDirectivesStaus status;
    public List<TVSDirectives> directivesArray;

    @Override
    public String toString() {
        // For code 0 and msg "ok" with an empty list this gives "[ code: 0 msg: ok][]".
        return "[" + status +  "]" + directivesArray;
    }
}
