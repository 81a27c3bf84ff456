/*
 * Declares a program entry point whose main method takes no action.
 */
package garleza;

import java.io.IOException;

public class NfeJava {

    public static void main(String[] args) throws IOException {
    }
}
