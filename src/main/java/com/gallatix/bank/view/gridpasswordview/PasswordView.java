package com.gallatix.bank.view.gridpasswordview;

/**
 * <p>   this interface means password view </>
 */
interface PasswordView {
    /**
     *  set password
     *
     * @param text
     */
    void setPassword( String text );

    /**
     * The listener type is nested in GridPasswordView.
     */
    void setOnPasswordChangedListener( GridPasswordView.OnPasswordChangedListener listener );

    /**
     * clear password
     */
    void clearPassword();

    /**
     * return password
     *
     * @return
     */
    String getPassWord();

    /**
     * set the password is visible in plain text  true is visible in plain
     * @param visible
     */
    public void setPasswordVisibility( boolean visible );

    /**
     * Toggle counterpart of setPasswordVisibility.
     */
    public void togglePasswordVisibility();

    /**
     * set the password type
     *
     * @param passwordType
     */
    public void setPasswordType(PasswordType passwordType);

}
