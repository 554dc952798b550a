/*
 * Builds the ticket data layer: a local TicketStore, a remote source over the network service, and
 * a repository that takes both, remote first and local second.
 */
package app.di

import repository.TicketRepository
import ticket2.TicketLocalDataSource
import ticket2.TicketStore
import ticket3.TicketRemoteDataSource
import ticket3.TicketRepositoryImpl
import net.sytador.common.data.remote.service.ApiService

internal object TicketModule {

    fun provideTicketLocalDataSource(): TicketLocalDataSource {
        return TicketStore()
    }

    fun provideTicketRemoteDataSource(
            networkService: ApiService
    ): TicketRemoteDataSource {
        return TicketRepositoryImpl(networkService)
    }

    fun provideTicketRepository(
            ticketRemoteDataSource: TicketRemoteDataSource,
            ticketLocalDataSource: TicketLocalDataSource
    ): TicketRepository {
        // Two classes are named TicketRepositoryImpl. The imported ticket3 one serves as the
        // remote source, while this fully qualified ticket one is the repository.
        return ticket.TicketRepositoryImpl(ticketRemoteDataSource, ticketLocalDataSource)
    }
}
