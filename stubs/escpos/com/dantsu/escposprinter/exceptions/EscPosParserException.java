// Stand-in for the DantSu ESC/POS library's exception of that name (see EscPosPrinter.java); not the
// real library.
package com.dantsu.escposprinter.exceptions;

public class EscPosParserException extends Exception {
    public EscPosParserException(String message) {
        super(message);
    }
}
