/*
 * Holds the program's main method, which returns at once without doing any work.
 */
package obnorex;

public class ObnoRex {
    public static void main(String[] args)
    {
    }
}
