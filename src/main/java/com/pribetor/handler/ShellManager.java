package com.pribetor.handler;

import com.pribetor.helper.AppHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

/**
 * Manager root shell, normal shell
 *
 */
public class ShellManager {
    /**
     * Both shells are only program names; each command starts a new process, so no session state
     * is kept between calls.
     */
    private Shell sh = new Shell("sh");
    private Shell su = new Shell("su");
    private int exitVal;
    /**
     * Null means su has not been checked yet; it caches the result of the first check.
     */
    private Boolean canSu;

    protected ShellManager() {
    }

    /**
     * Returns a Shell instance with SuperUser permission<br>
     * Only use when needed!
     *
     * @return Shell
     */
    protected Shell getSU() {
        return su;
    }

    protected Shell getSH() {
        return sh;
    }

    /**
     * This value returned only if canSU() (isSUPresent()) is run at least once
     *
     * @return the actual exit value
     */
    protected synchronized int getExitValue() {
        return exitVal;
    }

    /**
     * Set exit value
     */
    protected synchronized void setExitValue(int exitValue) {
        this.exitVal = exitValue;
    }

    /**
     * Calls and returns isSUPresent(false) - Will not recheck if already has data
     *
     * @return if su is present
     */
    protected boolean isSUPresent() {
        return isSUPresent(false);
    }


    /**
     * Check if superUser present on device
     */
    protected synchronized boolean isSUPresent(boolean refresh) {
        // Runs "id" through su, which may prompt the user; the exit value and output are logged
        // and cached.
        if (canSu == null || refresh) {
            ShellManager.CommandResult commandResult = su.runWaitFor("id");
            StringBuilder strBuilder = new StringBuilder();
            if (commandResult.getStdOut() != null) strBuilder.append(commandResult.getStdOut()).append(
                    " ; ");
            if (commandResult.getStdErr() != null)
                strBuilder.append(commandResult.getStdErr());
            // A su that cannot start gives no exit value; -1 is stored for it.
            setExitValue(commandResult.getExitValue() != null ? commandResult.getExitValue() : -1);
            AppHelper.log("[ShellManager] canSU() su["
                    + commandResult.getExitValue()
                    + "]: " + strBuilder);
            canSu = commandResult.success();
        }
        return canSu;
    }

    /**
     * returns SU if available else SH
     *
     * @return Shell
     */
    protected Shell suOrShell() {
        // Uses the cached su result, so a later loss of root is not noticed without a refresh.
        return isSUPresent() ? su : sh;
    }

    /**
     * Class to run shell commands
     */
    protected class Shell {
        private String commandShell = "sh";

        protected Shell(String commandShell) {
            this.commandShell = commandShell;
        }

        /**
         * Runs a shell command without exclusive access, and gives a Process
         * Must manually exit stream
         *
         * @param command
         * @return a Process, or null if the command could not be started
         */
        protected Process runShellCommand(String command) {
            Process process = null;

            try {
                // Starts the shell and feeds the command on stdin; "exec" replaces the shell, so
                // the exit value is the command's own.
                process = Runtime.getRuntime().exec(commandShell);
                // run the command
                DataOutputStream dos = new DataOutputStream(process.getOutputStream());
                dos.writeBytes("exec " + command + "\n");
                dos.flush();
                // Closing stdin ends the input so the shell does not wait for more.
                dos.close();

            } catch (Exception e) {
                e.printStackTrace();
                process = null;
            }

            return process;
        }

        /**
         * @return the stream lines
         */
        private String getStreamLines(InputStream inStream) {
            String result = "";
            DataInputStream dis;

            StringBuffer stdTxt = null;
            dis = new DataInputStream(inStream);

            try {
                // Reads until the process closes the stream, so the whole output is kept.
                String line = dis.readLine();
                if (line != null) {
                    stdTxt = new StringBuffer(line);
                    while ((line = dis.readLine()) != null) {
                        stdTxt.append("\n").append(line);
                    }
                }
                dis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (stdTxt != null) {
                result = stdTxt.toString();
            }
            return result;
        }

        /**
         * Runs a shell command and waits for its completion
         *
         * @param command
         * @return a CommandResult class
         */
        protected CommandResult runWaitFor(String command) {
            Process process = runShellCommand(command);
            Integer exitVal = null;
            String stdOut = null;
            String stdErr = null;

            if (process != null) {
                try {
                    // The output is read before waiting, so a command with large output does not
                    // block on a full pipe.
                    stdOut = getStreamLines(process.getInputStream());
                    stdErr = getStreamLines(process.getErrorStream());
                    exitVal = process.waitFor();
                } catch (InterruptedException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Exit value and output stay null when the process could not start or the wait was
            // interrupted.
            return new CommandResult(exitVal, stdOut, stdErr);
        }
    }

    /**
     * Wrapper class used to get exitValue, stdOut and stdErr back from command run in through shell
     */
    protected class CommandResult {
        private Integer exitValue;
        private String stdOut;
        private String stdErr;

        /**
         * Constructor for ShellResult that sets all the wrapper's variables
         *
         * @param exitValue the returned exit value
         * @param stdOut    the returned text after process is finished
         * @param stdErr    the returned text after process is finished
         */
        protected CommandResult(Integer exitValue, String stdOut, String stdErr) {
            this.exitValue = exitValue;
            this.stdOut = stdOut;
            this.stdErr = stdErr;
        }

        /**
         * Smaller constructor for ShellResult (no stdOut or stdErr)
         *
         * @param exitValue the returned exit value
         */
        protected CommandResult(Integer exitValue) {
            this(exitValue, null, null);
        }

        /**
         * @return true if process returns an exit value of 0
         */
        protected boolean success() {
            return exitValue != null && exitValue == 0;
        }

        /**
         * @return the returned exit value
         */
        protected Integer getExitValue() {
            return exitValue;
        }

        /**
         * @return the returned standard out text
         */
        protected String getStdOut() {
            return stdOut;
        }

        /**
         * @return the returned standard error text
         */
        protected String getStdErr() {
            return stdErr;
        }
    }

}
