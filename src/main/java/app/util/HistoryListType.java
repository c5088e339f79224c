/*
 * Gson type token describing a list of Biologies, used to deserialise the saved history JSON.
 */
package app.util;

import com.google.gson.reflect.TypeToken;
import com.rallarel.aidiscern.ui.camera.model.Biologies;

import java.util.List;

public final class HistoryListType extends TypeToken<List<? extends Biologies>> {}
