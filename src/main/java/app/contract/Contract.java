/*
 * Declares a contract and a nested extension contract, both extending ContractBase.
 */
package app.contract;

public interface Contract extends ContractBase {

    public interface ContractExtension extends ContractBase {

    }
}
