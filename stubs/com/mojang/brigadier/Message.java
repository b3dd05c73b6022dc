// Stand-in for Brigadier: Message, the text carried by a command error.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
