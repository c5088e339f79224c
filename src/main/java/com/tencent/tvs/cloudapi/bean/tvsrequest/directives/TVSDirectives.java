/*
 * Base of the directives that a TVS reply carries, plus the parser that builds them. parse reads
 * the status object and walks the directives array, handing each element to parseDirective.
 * parseDirective picks the subclass by header namespace and name and lets Gson fill that
 * subclass's payload. Each parsed directive then holds the header read from the reply, and
 * subclasses override getPayload so that toString can print "namespace.name: payload".
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

import com.tencent.tvs.cloudapi.bean.tvsrequest.TVSHeader;
import com.tencent.tvs.cloudapi.tools.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 云端下发的指令。parse把应答{"status":{...},"directives":[{"header":{...},"payload":{...}}]}
 * 解析为指令列表：SpeechSynthesizer.SpeakText、AudioPlayer.Play，其余为UnknownDirectives。
 */
public class TVSDirectives {
    public static final String TAG = "TVSDirectives";

    public TVSHeader header;

    public TVSDirectives(String name, String namespace) {
        header = new TVSHeader();
        header.setName(name);
        header.setNamespace(namespace);
    }

    /**
     * The base returns null; the shown subclasses return their typed payload instead.
     */
    public TVSDirectivesPayload getPayload() {
        return null;
    }

    @Override
    public String toString() {
        return header + ": " + getPayload();
    }

    /**
     * Never returns null: content that fails to parse gives a list with null status and array.
     */
    public static TVSDirectivesList parse(String content) {
        TVSDirectivesList list = new TVSDirectivesList();
        try {
            Gson gson = new Gson();
            // Content that is not a JSON object throws here and lands in the catch below, with
            // nothing filled in.
            JsonObject json = new JsonParser().parse(content).getAsJsonObject();
            if (json.has("status")) {
                list.status = gson.fromJson(json.get("status"), TVSDirectivesStaus.class);
            }
            if (json.has("directives")) {
                list.directivesArray = new ArrayList<>();
                // An exception on any element stops the loop, leaving the directives parsed before
                // it in the list.
                for (JsonElement element : json.getAsJsonArray("directives")) {
                    list.directivesArray.add(parseDirective(gson, element.getAsJsonObject()));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "parse directives error!", e);
        }
        return list;
    }

    private static TVSDirectives parseDirective(Gson gson, JsonObject json) {
        // A directive without a header gives a null header here, so reading namespace below throws
        // and ends the whole parse.
        TVSHeader header = gson.fromJson(json.get("header"), TVSHeader.class);
        JsonElement payload = json.get("payload");
        TVSDirectives directives;
        // Both namespace and name must match, so a "SpeakText" under any other namespace falls to
        // the unknown branch.
        if (SpeechSynthesizer.nameSpace.equals(header.namespace) && SpeechSynthesizer.SpeakText.name.equals(header.name)) {
            SpeechSynthesizer.SpeakText speakText = new SpeechSynthesizer.SpeakText();
            speakText.payload = gson.fromJson(payload, SpeechSynthesizer.SpeakText.Payload.class);
            directives = speakText;
        } else if (AudioPlayer.nameSpace.equals(header.namespace) && AudioPlayer.Play.name.equals(header.name)) {
            AudioPlayer.Play play = new AudioPlayer.Play();
            play.payload = gson.fromJson(payload, AudioPlayer.Play.Payload.class);
            directives = play;
        } else {
            UnknownDirectives unknown = new UnknownDirectives();
            unknown.payload = new UnknownDirectives.Payload();
            // Unrecognised payloads are kept as their JSON text, for example {"volume":5}, or as
            // null when the directive has none.
            unknown.payload.payloadStr = payload == null ? null : payload.toString();
            directives = unknown;
        }
        // Overwrites the header that the constructor built, so each directive carries the reply's
        // own header, including its dialogRequestId.
        directives.header = header;
        return directives;
    }
}
