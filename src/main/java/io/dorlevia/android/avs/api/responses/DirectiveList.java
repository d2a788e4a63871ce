/*
 * ArrayList of Payload actions, the return type of ResponseParser.parse and parseText.
 */
package io.dorlevia.android.avs.api.responses;

import io.dorlevia.android.avs.message.Payload;

import java.util.ArrayList;

public final class DirectiveList extends ArrayList<Payload> {}
