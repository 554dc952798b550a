package app.contract;

/**
 * Common base of the contract interfaces (Contract, Contract.ContractExtension); it declares no
 * members of its own.
 */
public interface ContractBase {
}
